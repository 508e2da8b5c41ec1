/*
 * Runs the full MainActivity on a tall xhdpi screen, switches to the calendar tab and drives its
 * cards through the real fragment, its CalendarViewModel2 and the stub server. setUp waits until
 * the sign, today-in-history and upcoming-festival data have all arrived, then runs a frame so the
 * card list shows them. Tests either tap views and read the resulting texts, or post values
 * straight into the view model's live data to check how each card renders edge cases. Both the
 * java.util and Joda default zones are set to Asia/Shanghai and restored afterwards, so dates
 * computed here and in the app agree.
 */
package com.jallenia.calendar.calendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.base.data.bean.TodayInHistoryBean;
import com.jallenia.base.data.bean.TodayInHistoryData;
import com.jallenia.base.data.bean.TrafficRestriction;
import com.jallenia.base.data.bean.TrafficRestrictionResult;
import com.jallenia.base.util.CacheUtil;
import com.jallenia.calendar.R;
import com.jallenia.calendar.ui.calendar.activity.HoroscopeActivity;
import com.jallenia.calendar.ui.calendar.activity.SmartLotActivity;
import com.jallenia.calendar.ui.calendar.fragment.CalendarFragment;
import com.jallenia.calendar.ui.calendar.viewmodel.CalendarViewModel2;
import com.jallenia.calendar.ui.main.MainActivity;
import com.jallenia.stub.StubServer;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.TimeZone;

/** The calendar tab of MainActivity: its cards, the day selection, the date and city pickers, the "more" popup. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp-xhdpi")
public class CalendarTabTest {
    /**
     * Captured when JUnit builds the instance for each test, before setUp changes the default, so
     * tearDown can restore the original zone.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private final DateTimeZone jodaZone = DateTimeZone.getDefault();
    private StubServer server;
    private MainActivity main;
    private View tab;
    private CalendarViewModel2 vm;

    @Before
    public void setUp() throws Exception {
        // a device in China: lunar-java reckons days in GMT+8
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        DateTimeZone.setDefault(DateTimeZone.forID("Asia/Shanghai"));
        server = CalendarTestSupport.startServer();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 2 is the calendar tab, whose fragment is then found by its "calendar" tag.
        main.switchTab(2);
        CalendarFragment fragment = (CalendarFragment) main.getSupportFragmentManager().findFragmentByTag("calendar");
        tab = fragment.requireView();
        vm = fragment.mViewModel;
        // All three values load asynchronously; asserting before they are set would read empty
        // cards.
        assertTrue(CalendarTestSupport.waitFor(() -> vm.getSign().getValue() != null
                && vm.getTodayInHistory().getValue() != null && vm.getUpcomingFestivals().getValue() != null, 10));
        frame();
    }

    @After
    public void tearDown() {
        server.stop();
        // Clears the API url property so later test classes do not inherit this server's address.
        System.clearProperty("jallenia.api.url");
        TimeZone.setDefault(zone);
        DateTimeZone.setDefault(jodaZone);
    }

    /** Lets the list lay out what the observers changed. */
    private static void frame() {
        // Advances the main looper's clock by 100 ms, so delayed posts run too, not only work that
        // is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private String text(int id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    private static String lunarLine(LocalDate d) {
        // The same shape as the tab's 农历 line, computed from the Joda date through lunar-java.
        Lunar lunar = Solar.fromYmd(d.getYear(), d.getMonthOfYear(), d.getDayOfMonth()).getLunar();
        return lunar.getMonthInChinese() + "月" + lunar.getDayInChinese();
    }

    @Test
    public void cardsAreBoundAndTheSelectedDayDrivesTheLunarLine() throws Exception {
        RecyclerView list = tab.findViewById(R.id.recycler_view);
        // Reading every view type fixes both which cards exist and their order.
        int[] types = new int[list.getAdapter().getItemCount()];
        for (int i = 0; i < types.length; i++) types[i] = list.getAdapter().getItemViewType(i);
        // calendar, festivals, traffic, history, constellation, time avoid, lot
        assertArrayEquals(new int[]{0, 7, 8, 10, 5, 6, 9}, types);
        LocalDate today = new LocalDate();
        assertEquals(lunarLine(today), text(R.id.tv_nong_li));
        assertTrue(((RecyclerView) tab.findViewById(R.id.rv_festival)).getChildCount() > 0);
        assertTrue(text(R.id.tv_time_avoid_title).endsWith("时"));
        // The sign's jixiong value is shown wrapped in 【 and 】.
        assertEquals("【" + vm.getSign().getValue().getJixiong() + "】", text(R.id.tv_jx));
        // While today is selected the today button is hidden.
        assertEquals(View.GONE, tab.findViewById(R.id.tv_today).getVisibility());

        // tap another day of the month
        LocalDate day = today.withDayOfMonth(today.getDayOfMonth() == 1 ? 2 : 1);
        ViewGroup grid = tab.findViewById(R.id.calendar);
        // The cell index is the day's Joda weekday mod 7, which maps Sunday's 7 to 0, plus the day
        // of month minus one; e.g. a Wednesday 1st gives 3 + 0 = 3.
        grid.getChildAt(day.getDayOfWeek() % 7 + day.getDayOfMonth() - 1).performClick();
        // A condition that never holds makes waitFor pump the looper for the full second; its
        // false result is ignored.
        CalendarTestSupport.waitFor(() -> false, 1);
        frame();
        assertEquals(lunarLine(day), text(R.id.tv_nong_li));
        Lunar lunar = Solar.fromYmd(day.getYear(), day.getMonthOfYear(), day.getDayOfMonth()).getLunar();
        assertTrue(text(R.id.tv_go_up_week).contains(" 周" + lunar.getWeekInChinese() + " "));
        // The line starts with · when the day falls in 数九 or 伏, otherwise with the 干支 year, month
        // and day.
        assertTrue(text(R.id.tv_luna_fes).startsWith(lunar.getShuJiu() != null || lunar.getFu() != null
                ? "·" : lunar.getYearInGanZhi() + "年 " + lunar.getMonthInGanZhi() + "月 " + lunar.getDayInGanZhi() + "日"));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_today).getVisibility());
        // The history card's date follows the selected day.
        assertEquals(day.toString("MM月dd日"), text(R.id.tv_day_month));

        // swipe left: next month, its 1st
        long t = SystemClock.uptimeMillis();
        // A leftward drag from x 600 to x 50 within 100 ms is read as a swipe to the next month.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 100, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300, 100, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 100, 0));
        // The swipe selects the 1st of the next month, and its labels are already updated without
        // a frame.
        LocalDate next = today.plusMonths(1).withDayOfMonth(1);
        assertEquals(lunarLine(next), text(R.id.tv_nong_li));
        assertEquals(next.toString("yyyy年M月"), text(R.id.tv_date));
        frame();

        // "today"
        tab.findViewById(R.id.tv_today).performClick();
        frame();
        assertEquals(lunarLine(today), text(R.id.tv_nong_li));
        assertEquals(View.GONE, tab.findViewById(R.id.tv_today).getVisibility());

        tab.findViewById(R.id.tv_again).performClick();
        // The lot card's button opens SmartLotActivity.
        assertEquals(SmartLotActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Picks [d] with the date picker (opened on the view model's day) and confirms. */
    private void pick(LocalDate d) {
        // The picker opens on the view model's date, so setting it first makes confirm choose
        // exactly d.
        vm.setDate(d.toDate());
        tab.findViewById(R.id.tv_date).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Runs the updates the confirm posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void datePickerSwitchesToLunarAndKeepsTheDay() throws Exception {
        LocalDate day = new LocalDate().plusDays(40);
        // Forty days ahead, so the week line can show the distance from today.
        vm.setDate(day.toDate());
        tab.findViewById(R.id.tv_date).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        TextView lunarText = picker.findViewById(R.id.current_nl_tv);
        assertTrue(lunarText.getText().toString().contains(lunarLine(day)));
        // Switching the picker to lunar mode must keep the chosen day, so confirm still yields the
        // same date.
        picker.findViewById(R.id.tv_nongli).performClick();
        assertTrue(picker.findViewById(R.id.tv_nongli).isSelected());
        picker.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Compares whole days since the epoch, so values that differ only in time within one UTC
        // day still match.
        assertEquals(day.toDate().getTime() / 86400000L, vm.getDate().getTime() / 86400000L);
        assertEquals(lunarLine(day), text(R.id.tv_nong_li));
        // The week line shows the distance from today, 40天后 here and 1天后 for tomorrow below.
        assertTrue(text(R.id.tv_go_up_week).contains(" 40天后 "));
        pick(new LocalDate().plusDays(1));
        assertTrue(text(R.id.tv_go_up_week).contains(" 1天后 "));

        // the history card follows the chosen day, and its 更多 opens that day
        LocalDate newYear = new LocalDate().plusYears(1).withDayOfYear(1);
        pick(newYear);
        // The first event of the 01-01 history file the stub serves, whose year must begin the
        // first history row.
        String first = StubServer.data("calendar/history_01-01.json").getAsJsonArray().get(0).getAsJsonObject().get("date").getAsString();
        assertTrue(CalendarTestSupport.waitFor(() -> text(R.id.tv_content1).startsWith(first + "年 "), 5));
        tab.findViewById(R.id.tv_more_tool).performClick();
        // The extra carries the chosen day in Joda's yyyy-MM-dd form.
        assertEquals(newYear.toString(), shadowOf(main).getNextStartedActivity().getStringExtra("calendarSelectDate"));

        // the picker's "今天" goes back to today
        tab.findViewById(R.id.tv_date).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(lunarLine(new LocalDate()), text(R.id.tv_nong_li));
    }

    @Test
    public void cityPickerShowsThatCitysPlateTails() throws Exception {
        // With no city chosen, the traffic card shows a prompt instead of a city.
        assertEquals("有车一族请关注限行信息", text(R.id.tv_title));
        tab.findViewById(R.id.tv_more).performClick();
        assertTrue(CalendarTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing(), 5));
        // Confirms the dialog as it opened, found by its 确定 label; that selection is 北京.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(CalendarTestSupport.waitFor(() -> text(R.id.tv_title).equals("车辆限行尾号  北京"), 5));
        // The chosen city is also stored under select_limit_city.
        assertEquals("北京", CacheUtil.INSTANCE.getSharedPreferences("select_limit_city"));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.cl_data).getVisibility());
        // The first row shows today's date.
        assertEquals(new LocalDate().toString("yyyy-MM-dd"), text(R.id.tv_date1));
        assertTrue(!text(R.id.tv_item1).isEmpty() && !text(R.id.tv_item2).isEmpty());
    }

    @Test
    public void cardsFollowTheirRules() {
        // traffic: no plates reads 不限行, plates are joined; fewer than two days shows the tip
        TrafficRestrictionResult result = new TrafficRestrictionResult();
        result.setCity("成都");
        // The first day has no plates and the second has plates 1 and 6.
        result.setLimits(Arrays.asList(limit("2026-01-05"), limit("2026-01-06", "1", "6")));
        vm.getTrafficRestriction().setValue(result);
        frame();
        assertEquals("不限行", text(R.id.tv_item1));
        assertEquals("1,6", text(R.id.tv_item2));
        // The same result object is reused; LiveData dispatches on every setValue, so the card
        // still redraws.
        result.setLimits(Collections.singletonList(limit("2026-01-05")));
        vm.getTrafficRestriction().setValue(result);
        frame();
        // With one day left the data block turns INVISIBLE while the title keeps the city.
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.cl_data).getVisibility());
        assertEquals("车辆限行尾号  成都", text(R.id.tv_title));
        // history: one event hides the second row
        TodayInHistoryBean event = new TodayInHistoryBean();
        event.setDate("1900");
        event.setTitle("一事");
        vm.getTodayInHistory().setValue(new TodayInHistoryData("01月02日", Collections.singletonList(event)));
        frame();
        // Each row reads the event date, 年, a space, then the title.
        assertEquals("1900年 一事", text(R.id.tv_content1));
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.ll_content2).getVisibility());
        assertEquals("01月02日", text(R.id.tv_day_month));
        // a day without events shows none
        vm.getTodayInHistory().setValue(new TodayInHistoryData("01月03日", Collections.emptyList()));
        frame();
        // An empty event list clears the first row.
        assertEquals("", text(R.id.tv_content1));
    }

    @Test
    public void morePopupOpensASignsHoroscope() {
        tab.findViewById(R.id.iv_more).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView signs = popup.getContentView().findViewById(R.id.recycler_view);
        // measure(0, 0) passes UNSPECIFIED specs, and the explicit 720 by 2000 layout gives the
        // list room to bind the child tapped below.
        signs.measure(0, 0);
        signs.layout(0, 0, 720, 2000);
        assertEquals(12, signs.getAdapter().getItemCount());
        signs.getChildAt(3).performClick();
        android.content.Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HoroscopeActivity.class.getName(), next.getComponent().getClassName());
        // The tapped position is passed on; the default of -1 fails if the extra is missing.
        assertEquals(3, next.getIntExtra("ConstellationIndex", -1));
    }

    private static TrafficRestriction limit(String date, String... plates) {
        TrafficRestriction r = new TrafficRestriction();
        r.setDate(date);
        // With no plates given the list is empty, which the card shows as 不限行.
        r.setPlates(Arrays.asList(plates));
        return r;
    }

    private static boolean click(View v, String label) {
        // A depth-first search; performClick returns false when the view has no click listener, so
        // the search then keeps looking.
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v.performClick();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (click(((ViewGroup) v).getChildAt(i), label)) return true;
            }
        }
        return false;
    }
}
