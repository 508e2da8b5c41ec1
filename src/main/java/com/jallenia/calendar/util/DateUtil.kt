/*
 * Maps day ids to dates by adding days to FIRST_DAY with Joda. It also builds a Calendar from
 * year, month and day texts applied on top of the current moment.
 */
package com.jallenia.calendar.util

import org.joda.time.LocalDate
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Day ids and date parsing/formatting.
 * Day ids are consecutive: id = days since 1900-01-01 (id 0).
 */
object DateUtil {

    /**
     * Day id 0; getDate(1) gives the next day, and a negative id counts back before it.
     */
    private val FIRST_DAY = LocalDate(1900, 1, 1)

    /** The date (local midnight) of a day id. */
    @JvmStatic
    fun getDate(id: Int): Date = FIRST_DAY.plusDays(id).toDate()

    /**
     * Calendar at the given year/month(1..12)/day texts; a missing or non-numeric part keeps
     * today's value.
     */
    @JvmStatic
    fun getSelectedCalendar(year: String?, month: String?, day: String?): Calendar {
        // The time of day stays at the current moment; only the given date fields change.
        val calendar = Calendar.getInstance()
        // Fields are set in turn with no check. A lenient Calendar rolls over out-of-range values,
        // so month text "13" moves the date into January of the next year.
        year?.toIntOrNull()?.let { calendar.set(Calendar.YEAR, it) }
        month?.toIntOrNull()?.let { calendar.set(Calendar.MONTH, it - 1) }
        day?.toIntOrNull()?.let { calendar.set(Calendar.DAY_OF_MONTH, it) }
        return calendar
    }
}
