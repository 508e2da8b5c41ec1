/*
 * Wraps one lunar-java Lunar built from a Date and exposes only its lunar month and day names and
 * that day's 宜 and 忌 lists. The constructor is private, so fromDate is the only way to build one.
 */
package com.jallenia.calendar.util

import com.nlf.calendar.Lunar
import java.util.Date

/**
 * A day's almanac: lunar month/day names and the day's 宜/忌.
 */
class AlmanacData private constructor(private val lunar: Lunar) {

    /** e.g. 三, 闰二, 冬 */
    fun getLunarMonth(): String = lunar.monthInChinese

    /** e.g. 初五 */
    fun getLunarDay(): String = lunar.dayInChinese

    fun getGoodThings(): List<String> = lunar.dayYi

    fun getBadThings(): List<String> = lunar.dayJi

    companion object {
        @JvmStatic
        fun fromDate(date: Date): AlmanacData = AlmanacData(Lunar.fromDate(date))
    }
}
