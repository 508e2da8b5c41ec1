package com.jallenia.calendar.util

/** Week day names "日", "一".."六" of LunarDate.week. */
object WeekUtil {
    private val days = listOf("日", "一", "二", "三", "四", "五", "六")

    /** Column of the day in a week starting on Sunday (0..6); 0 when unknown. */
    fun getWeekIndex(week: String?): Int = days.indexOf(week).coerceAtLeast(0)

    fun isWeekend(week: String?): Boolean = week == "六" || week == "日"
}
