/*
 * Reads the Gregorian year, month and day of a Date through a fresh Calendar in the default zone.
 * It also maps 0-based indexes to lunar month, lunar day and week-day names from fixed tables.
 */
package com.jallenia.calendar.util

import java.util.Calendar
import java.util.Date

/**
 * Date parts and lunar names (农历月/日, 星期).
 */
object CommonUtil {

    /**
     * Twelve names; in getNLMonthStr an index outside 0..11 throws ArrayIndexOutOfBoundsException.
     */
    private val NL_MONTHS = arrayOf("正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊")
    /**
     * Thirty names, because a lunar month has at most 30 days; an index outside 0..29 throws.
     */
    private val NL_DAYS = arrayOf(
        "初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
        "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
        "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"
    )
    /**
     * In getNLWeekStr, week % 7 turns 7 back into 日. A negative week stays negative after %,
     * though, and throws.
     */
    private val WEEKS = arrayOf("日", "一", "二", "三", "四", "五", "六")

    /**
     * A new Calendar on every call, so no Calendar instance is shared between calls.
     */
    private fun field(date: Date, field: Int): Int =
        Calendar.getInstance().apply { time = date }.get(field)

    /**
     * The year is not padded, unlike the month and day below.
     */
    @JvmStatic
    fun getYearByDate(date: Date): String = field(date, Calendar.YEAR).toString()

    /** Month and day are zero-padded ("03"), as LunarDate keeps them. */
    @JvmStatic
    fun getMonthByDate(date: Date): String = String.format("%02d", field(date, Calendar.MONTH) + 1)

    @JvmStatic
    fun getDayByDate(date: Date): String = String.format("%02d", field(date, Calendar.DAY_OF_MONTH))

    /** Lunar month name by 0-based index: 0 -> 正 … 11 -> 腊. */
    @JvmStatic
    fun getNLMonthStr(index: Int): String = NL_MONTHS[index]

    /** Lunar day name by 0-based index: 0 -> 初一 … 29 -> 三十. */
    @JvmStatic
    fun getNLDayStr(index: Int): String = NL_DAYS[index]

    /** Week day 0 (Sunday) .. 6 -> " 星期日" … " 星期六". */
    @JvmStatic
    fun getNLWeekStr(week: Int): String = " 星期" + WEEKS[week % 7]
}
