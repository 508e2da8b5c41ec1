/*
 * Drives the almanac tab in a Robolectric-hosted activity and checks every block against values
 * computed with the lunar-java Lunar and Solar classes. Each test starts the stub server, hosts a
 * fresh AlmanacFragment, and polls with waitFor until the asynchronously filled adapters or labels
 * appear before asserting. assertBlocks is the shared check, called for today and after each day
 * change, so every block the fragment draws must match the Lunar for the day shown.
 */
package com.jallenia.calendar.almanac;

import static com.jallenia.calendar.almanac.AlmanacTestSupport.host;
import static com.jallenia.calendar.almanac.AlmanacTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.jallenia.calendar.databinding.FragmentAlmanacBinding;
import com.jallenia.calendar.databinding.IncludeCalendarLunarBinding;
import com.jallenia.calendar.ui.almanac.fragment.AlmanacFragment;
import com.jallenia.calendar.util.ChineseNumberKt;
import com.jallenia.stub.StubServer;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlmanacTabTest {
    /**
     * Started before and stopped after every test, so each test gets its own server.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // Also prepares the utilities, MMKV and project config, and must run before the fragment
        // is created.
        server = AlmanacTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The tab opens on today, computed with the lunar library, with every block filled. */
    @Test
    public void tabShowsToday() throws Exception {
        AlmanacFragment fragment = AlmanacFragment.Companion.newInstance();
        host(fragment);
        // The binding is read right after hosting, but its views fill in later, which is why every
        // assertion below waits first.
        FragmentAlmanacBinding binding = fragment.getMDataBinding();
        Lunar today = today();
        // Both conditions that assertBlocks relies on are awaited: the 宜 grid has an adapter and
        // the time-avoid list has its twelve rows.
        assertTrue(waitFor(() -> binding.clLunar.gvYi.getAdapter() != null
                && binding.clLunar.rvTimeAvoid.getAdapter().getItemCount() == 12, 5));
        assertBlocks(binding.clLunar, today);
        Solar solar = today.getSolar();
        // Month and day are zero-padded, e.g. 2024-03-05 renders as 2024年03月05日.
        assertEquals(solar.getYear() + "年" + String.format("%02d", solar.getMonth()) + "月"
                + String.format("%02d", solar.getDay()) + "日", binding.tvDate.getText().toString());
        // On today the back-to-today link is INVISIBLE rather than GONE, so it keeps its place in
        // the header.
        assertEquals(View.INVISIBLE, binding.tvBackToday.getVisibility());
        // The detail blocks show once the detail button is tapped.
        assertEquals(View.GONE, binding.clLunar.llDetail.getVisibility());
        binding.layoutTitle.ivDetail.performClick();
        // The panel may appear on a later looper pass, so it is polled for up to two seconds.
        assertTrue(waitFor(() -> binding.clLunar.llDetail.getVisibility() == View.VISIBLE, 2));
    }

    /** Next day, previous day and back to today redraw every block for the day shown. */
    @Test
    public void dayChangeUpdatesEveryBlock() throws Exception {
        AlmanacFragment fragment = AlmanacFragment.Companion.newInstance();
        host(fragment);
        FragmentAlmanacBinding binding = fragment.getMDataBinding();
        Lunar today = today();
        assertTrue(waitFor(() -> binding.clLunar.gvYi.getAdapter() != null, 5));

        binding.clLunar.ivNextDay.performClick();
        binding.clLunar.ivNextDay.performClick();
        // Two taps forward land on the day after tomorrow, which next(2) computes on the
        // lunar-java side.
        Lunar later = today.next(2);
        // The lunar-date label is the redraw signal; once it matches, assertBlocks checks every
        // other block against the same day.
        assertTrue(waitFor(() -> binding.clLunar.tvLunarDate.getText().toString().equals(lunarDate(later)), 5));
        assertBlocks(binding.clLunar, later);
        assertEquals(View.VISIBLE, binding.tvBackToday.getVisibility());

        // One step back from +2 gives +1, compared against today.next(1).
        binding.clLunar.ivPrevDay.performClick();
        assertTrue(waitFor(() -> binding.clLunar.tvLunarDate.getText().toString().equals(lunarDate(today.next(1))), 5));
        assertBlocks(binding.clLunar, today.next(1));

        binding.tvBackToday.performClick();
        assertTrue(waitFor(() -> binding.clLunar.tvLunarDate.getText().toString().equals(lunarDate(today)), 5));
        assertBlocks(binding.clLunar, today);
        // Back on today the link is hidden again.
        assertEquals(View.INVISIBLE, binding.tvBackToday.getVisibility());
    }

    /** Today by the device's calendar. */
    static Lunar today() {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based while Solar months run 1 to 12, so January reads 0 and
        // becomes 1.
        return Solar.fromYmd(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)).getLunar();
    }

    static String lunarDate(Lunar lunar) {
        return lunar.getMonthInChinese() + "月" + lunar.getDayInChinese();
    }

    /**
     * The adapters must already be set, or the adapter calls below throw.
     */
    static void assertBlocks(IncludeCalendarLunarBinding lunar, Lunar day) throws Exception {
        assertEquals(lunarDate(day), lunar.tvLunarDate.getText().toString());
        // Only the prefix is checked, so the line may carry more text after the 干支 year, month and
        // day.
        assertTrue(lunar.tvSolarDate.getText().toString().startsWith(day.getYearInGanZhi() + "年 "
                + day.getMonthInGanZhi() + "月 " + day.getDayInGanZhi() + "日"));
        assertEquals(day.getDayYi().size(), lunar.gvYi.getAdapter().getCount());
        // Only the 宜 grid's first entry is compared item by item; the 忌 grid is checked by count
        // alone.
        assertEquals(day.getDayYi().get(0), lunar.gvYi.getAdapter().getItem(0));
        assertEquals(day.getDayJi().size(), lunar.gvJi.getAdapter().getCount());
        assertEquals(day.getDayPositionCaiDesc(), lunar.tvDirectionFirst.getText().toString());
        assertEquals(day.getDayPositionXiDesc(), lunar.tvDirectionSecond.getText().toString());
        assertEquals(day.getDayPositionFuDesc(), lunar.tvDirectionThird.getText().toString());
        assertEquals(day.getDayPositionYangGuiDesc(), lunar.tvDirectionFourth.getText().toString());
        assertEquals(day.getDayNaYin(), lunar.tvWuXing.getText().toString());
        assertEquals("冲" + day.getDayChongDesc() + " 煞" + day.getDaySha(), lunar.tvChongSha.getText().toString());
        assertEquals(day.getDayTianShen(), lunar.tvZhiShen.getText().toString());
        assertTrue(lunar.tvXingXiu.getText().toString().startsWith(day.getXiu()));
        // The 彭祖 lines are split into four-character parts: the first four characters of the 干
        // text, and characters four to seven of the 支 text, which throws if that text is shorter
        // than eight.
        assertEquals(day.getPengZuGan().substring(0, 4), lunar.tvPengZuGan1.getText().toString());
        assertEquals(day.getPengZuZhi().substring(4, 8), lunar.tvPengZuZhi2.getText().toString());
        // Names are shown two per row, so rows are the count halved and rounded up, e.g. 5 names
        // give (5+1)/2 = 3 rows.
        assertEquals((day.getDayJiShen().size() + 1) / 2, lunar.rvLucky.getAdapter().getItemCount());
        assertEquals((day.getDayXiongSha().size() + 1) / 2, lunar.rvFierce.getAdapter().getItemCount());
        assertEquals(day.getDayPositionTai(), lunar.tvTaiShen.getText().toString());
        assertEquals(day.getZhiXing() + "日", lunar.tvJianChu.getText().toString());
        // The 黄帝纪元 year is the solar year plus 2697 in Chinese numerals, e.g. 2024 gives 4721.
        assertEquals("黄帝纪元" + ChineseNumberKt.toChineseNumber(day.getSolar().getYear() + 2697) + "年",
                lunar.tvHuangDi.getText().toString());
        // The time-avoid list has twelve rows whatever the day.
        assertEquals(12, lunar.rvTimeAvoid.getAdapter().getItemCount());
    }
}
