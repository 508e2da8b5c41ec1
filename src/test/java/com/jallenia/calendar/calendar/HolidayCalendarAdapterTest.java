/*
 * Builds a one-holiday YearByHoliday for 2026 and asks HolidayCalendarAdapter.markOf about single
 * dates. It checks rest days inside the range, make-up work days parsed from the tip text, an
 * ordinary day, and a null year.
 */
package com.jallenia.calendar.calendar;

import static org.junit.Assert.assertEquals;

import com.jallenia.base.data.bean.SwitchAfterHoliday;
import com.jallenia.base.data.bean.YearByHoliday;
import com.jallenia.calendar.ui.calendar.adapter.HolidayCalendarAdapter;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HolidayCalendarAdapterTest {

    @Before
    public void setUp() {
        CalendarTestSupport.initApp();
    }

    /** The month calendar marks a holiday's days 休 and the make-up days its tip names 班. */
    @Test
    public void holidayDaysRestAndTipDaysWork() {
        SwitchAfterHoliday national = new SwitchAfterHoliday();
        national.setName("国庆节");
        // Start and end are millisecond times at local midnight. The checks on October 1 and 7
        // show that both ends count as rest days.
        national.setStartTime(new LocalDate(2026, 10, 1).toDate().getTime());
        national.setEndTime(new LocalDate(2026, 10, 7).toDate().getTime());
        // The tip names the make-up days as month-and-day text. Both 9月20日 and 10月10日 must come
        // out as 班, even though both lie outside the holiday's range.
        national.setTip("9月20日（周日）、10月10日（周六）上班");
        YearByHoliday year = new YearByHoliday();
        year.setYear(2026);
        year.setList(Collections.singletonList(national));

        HolidayCalendarAdapter adapter = new HolidayCalendarAdapter(year);

        assertEquals("休", adapter.markOf(new LocalDate(2026, 10, 1)));
        assertEquals("休", adapter.markOf(new LocalDate(2026, 10, 7)));
        // The day after the range has no mark and gives an empty string, not null.
        assertEquals("", adapter.markOf(new LocalDate(2026, 10, 8)));
        assertEquals("班", adapter.markOf(new LocalDate(2026, 9, 20)));
        assertEquals("班", adapter.markOf(new LocalDate(2026, 10, 10)));
        // A null year is accepted and marks nothing.
        assertEquals("", new HolidayCalendarAdapter(null).markOf(new LocalDate(2026, 10, 1)));
    }
}
