/*
 * Formats today as yyyy-MM-dd with a new SimpleDateFormat on each call, under six names that all
 * return the same text. It also parses text back with any pattern, and converts to a Joda
 * LocalDate. getHour adds hours through Calendar, so offset 3 at 22:xx gives 1.
 */
package com.jallenia.calendar.util

import com.nlf.calendar.Lunar
import org.joda.time.LocalDate
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Today's date strings (yyyy-MM-dd, as TimeUtil.getCurrDayString) and date parsing.
 */
object DateConverter {

    private const val YMD = "yyyy-MM-dd"

    private fun today(): String = SimpleDateFormat(YMD, Locale.getDefault()).format(Date())

    fun getTodayYmd(): String = today()

    fun getTodayString(): String = today()

    fun getTodayDate(): String = today()

    fun currentDate(): String = today()

    fun getCurrentDate(): String = today()

    fun getCurrentDayString(): String = today()

    /** Day of month today. */
    fun getDay(): Int = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)

    /** Today's lunar date, e.g. 农历三月初五. */
    fun getLunarDate(): String {
        val lunar = Lunar.fromDate(Date())
        // Month name, then 月, then the day name. For a leap month the text is whatever
        // monthInChinese gives.
        return "农历" + lunar.monthInChinese + "月" + lunar.dayInChinese
    }

    /** Hour of day (0..23) [offsetHours] from now. */
    fun getHour(offsetHours: Int): Int =
        Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, offsetHours) }.get(Calendar.HOUR_OF_DAY)

    /**
     * Text that does not match the pattern throws ParseException. It is read in the default time
     * zone.
     */
    fun parse(text: String, pattern: String): Date = SimpleDateFormat(pattern, Locale.getDefault()).parse(text)!!

    fun stringToDate(text: String, pattern: String): Date = parse(text, pattern)

    /** yyyy-MM-dd (as LocalDate.toString()) -> Date at local midnight. */
    fun parseDate(text: String): Date = parse(text, YMD)

    /**
     * Joda reads the Date's fields in the default zone, so the local calendar day is kept.
     */
    fun toLocalDate(date: Date): LocalDate = LocalDate.fromDateFields(date)
}
