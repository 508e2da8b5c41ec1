/*
 * Turns a day offset into a Chinese day label.
 */
package com.jallenia.tools.util

import java.util.Calendar

object WeatherUtil {
    private val WEEK = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

    /** Label of the day [offset] days from today: 昨天, 今天, 明天, else the weekday. */
    fun xingQiJi(offset: Int): String {
        return when (offset) {
            -1 -> "昨天"
            0 -> "今天"
            1 -> "明天"
            else -> {
                val c = Calendar.getInstance()
                c.add(Calendar.DAY_OF_YEAR, offset)
                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so minus one indexes WEEK:
                // offset 2 on a Friday gives Sunday, WEEK[0].
                WEEK[c.get(Calendar.DAY_OF_WEEK) - 1]
            }
        }
    }
}
