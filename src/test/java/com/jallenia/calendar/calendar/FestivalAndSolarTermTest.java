/*
 * Covers three calendar tool views: the solar-term list that WidgetFragmentActivity shows for type
 * 1, the festival countdown built by FestivalAndSolarTermViewModel, and the holiday tab of
 * FestivalAndSolarTermActivity. The first two need no stub server. The holiday test starts one
 * itself and seeds a stale cached entry for last year, so the screen must show the current year
 * from the backend. Results arrive asynchronously, so each test polls the main looper with waitFor
 * before reading adapters or live data.
 */
package com.jallenia.calendar.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.jallenia.base.util.CacheUtil;
import com.jallenia.calendar.R;
import com.jallenia.calendar.ui.WidgetFragmentActivity;
import com.jallenia.calendar.ui.calendar.activity.FestivalAndSolarTermActivity;
import com.jallenia.calendar.ui.calendar.adapter.HolidaysAdapter;
import com.jallenia.calendar.ui.calendar.adapter.PublicVacationChildModel;
import com.jallenia.calendar.ui.calendar.adapter.PublicVacationModel;
import com.jallenia.calendar.ui.calendar.adapter.SolarTermAdapter;
import com.jallenia.calendar.ui.calendar.adapter.SolarTermModel;
import com.jallenia.calendar.ui.calendar.viewmodel.FestivalAndSolarTermViewModel;
import com.jallenia.stub.StubServer;

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FestivalAndSolarTermTest {

    @Before
    public void setUp() {
        CalendarTestSupport.initApp();
    }

    /** Tools tab type 1 -> the 24 solar terms, computed, with Chinese names only. */
    @Test
    public void solarTermPageListsTheTwentyFourTerms() throws Exception {
        // The extra type with value 1 selects the solar-term page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WidgetFragmentActivity.class)
                .putExtra("type", 1);
        WidgetFragmentActivity activity = Robolectric.buildActivity(WidgetFragmentActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The adapter may be attached before or after the data loads, so the wait requires both a
        // non-null adapter and a non-empty list.
        assertTrue(CalendarTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10));
        List<SolarTermModel> terms = ((SolarTermAdapter) list.getAdapter()).getData();
        assertEquals(24, terms.size());
        for (SolarTermModel term : terms) {
            // The pattern \p{IsHan}{2} accepts exactly two Han characters, so pinyin, spaces or a
            // third character fail. The term name itself serves as the failure message.
            assertTrue(term.getSolarTerm(), term.getSolarTerm().matches("\\p{IsHan}{2}"));
        }
    }

    /** Festival countdown: only festivals still ahead this year, nearest first, days never negative. */
    @Test
    public void festivalCountdownRunsForwardFromToday() throws Exception {
        FestivalAndSolarTermViewModel viewModel = new FestivalAndSolarTermViewModel();
        viewModel.fetchPublicVacations();
        assertTrue(CalendarTestSupport.waitFor(() -> viewModel.getPublicVacations().getValue() != null, 10));
        // Only the first year group is checked. It must be labelled with the current year followed
        // by 年, for example 2026年.
        PublicVacationModel year = viewModel.getPublicVacations().getValue().get(0);
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + "年", year.getYear());
        // last starts at -1, so the first festival passes even with 0 days left.
        int last = -1;
        LocalDate today = new LocalDate();
        for (PublicVacationChildModel festival : year.getList()) {
            // AFewDay reads like 12天; stripping 天 leaves the number. Days that never decrease show
            // the list is nearest first.
            int days = Integer.parseInt(festival.getAFewDay().replace("天", ""));
            assertTrue(festival.getName(), days >= last);
            // Each festival's month (for example 10月) and day are rebuilt as a date in today's
            // year. daysBetween must equal the shown count: with today October 1 and a festival on
            // October 10, the count must be 9.
            LocalDate day = new LocalDate(today.getYear(), Integer.parseInt(festival.getMonth().replace("月", "")), Integer.parseInt(festival.getDay()));
            assertEquals(festival.getName(), Days.daysBetween(today, day).getDays(), days);
            last = days;
        }
    }

    /** Card 1's screen: the 节假日 tab shows the year's holidays from the backend, not last year's kept ones. */
    @Test
    public void holidayTabShowsTheYearsHolidays() throws Exception {
        StubServer server = CalendarTestSupport.startServer();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Caches a holiday entry for last year with an empty list. If the screen showed this
        // entry, the year label and non-empty checks below would fail.
        CacheUtil.INSTANCE.updateSharedPreferences("holiday", "{\"year\":" + (year - 1) + ",\"list\":[]}");
        try {
            FestivalAndSolarTermActivity activity = Robolectric.buildActivity(FestivalAndSolarTermActivity.class).setup().get();
            activity.getMDataBinding().tvHoliday.performClick();
            assertTrue(CalendarTestSupport.waitFor(() -> {
                RecyclerView list = activity.findViewById(R.id.recycler_view);
                // recycler_view is looked up inside the poll because the tab switch may swap the
                // view. Exactly one item is expected: the current year's group.
                return list != null && list.getAdapter() instanceof HolidaysAdapter && list.getAdapter().getItemCount() == 1;
            }, 10));
            RecyclerView list = activity.findViewById(R.id.recycler_view);
            assertEquals(year + "年", ((HolidaysAdapter) list.getAdapter()).getData().get(0).getYear());
            assertFalse(((HolidaysAdapter) list.getAdapter()).getData().get(0).getList().isEmpty());
            // After the click, the tab view itself must be in the selected state.
            assertTrue(activity.getMDataBinding().tvHoliday.isSelected());
        } finally {
            // The server is stopped in finally, so a failed assertion does not leave it running
            // for later tests.
            server.stop();
        }
    }
}
