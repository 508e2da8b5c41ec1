/*
 * Computes every label from the clock at the time of the call, in the default zone. Offsets other
 * than -1..1 fall back to week names. Both hour lists hold 48 labels covering two days.
 */
package com.jallenia.calendar.util

import java.util.Calendar

/**
 * Day labels of the weather rows, by offset from today (-1 yesterday, 0 today, 1 tomorrow), and
 * the labels of the hourly row.
 */
object DateConvertUtil {
    private val weekNames = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

    private fun day(offset: Int): Calendar {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, offset)
        return calendar
    }

    /**
     * DAY_OF_WEEK runs from 1 (Sunday) to 7, hence the -1 into weekNames; offset 2 on a Friday
     * gives 周日.
     */
    fun getWeekText(offset: Int): String = when (offset) {
        -1 -> "昨天"
        0 -> "今天"
        1 -> "明天"
        else -> weekNames[day(offset).get(Calendar.DAY_OF_WEEK) - 1]
    }

    fun getDateText(offset: Int): String {
        val calendar = day(offset)
        // Calendar months are 0-based, hence the +1.
        return String.format("%02d/%02d", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
    }

    /** Hours of today from now, "现在" first: the labels of the hourly row on the home page. */
    fun getWeekList(): List<String> {
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // Hours wrap at 24: at 22:xx the list starts 现在, 23:00, 00:00, 01:00.
        return (0 until 48).map { if (it == 0) "现在" else String.format("%02d:00", (hour + it) % 24) }
    }

    /** The 24 hours of a day: the labels of the hourly row of another day. */
    fun getWeekArray(): List<String> = (0 until 48).map { String.format("%02d:00", it % 24) }
}
