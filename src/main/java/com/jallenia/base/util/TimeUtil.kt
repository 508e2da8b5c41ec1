/*
 * Date formatting helpers that use the default locale and time zone. Every call builds its own
 * SimpleDateFormat, so no formatter instance is shared between calls.
 */
package com.jallenia.base.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtil {

    /**
     * 今天，yyyy-MM-dd
     */
    @get:JvmName("currDayStringValue")
    val currDayString: String
        get() = getCurrDayString()

    /**
     * 当前月份数字，如 "3"
     */
    val monthDayString: String
        get() = date2String(Date(), "M")

    /**
     * 当前日期数字，如 "15"
     */
    val sunString: String
        get() = date2String(Date(), "d")

    /**
     * The JvmName on the getter of currDayString avoids a clash with this function's JVM name.
     */
    fun getCurrDayString(): String {
        return date2String(Date(), "yyyy-MM-dd")
    }

    fun isToday(millis: Long): Boolean {
        // Compares formatted days, so any time on the same calendar day matches.
        return date2String(Date(millis), "yyyy-MM-dd") == getCurrDayString()
    }

    fun date2String(date: Date, pattern: String): String {
        return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
    }

    /**
     * -1 when [time] does not match [pattern].
     */
    fun string2Millis(time: String, pattern: String): Long {
        return try {
            // Example: "abc" with "yyyy-MM-dd" throws ParseException, which yields -1.
            SimpleDateFormat(pattern, Locale.getDefault()).parse(time)?.time ?: -1L
        } catch (e: ParseException) {
            -1L
        }
    }
}
