/*
 * Converts between day ids, the lunar library's Solar and Lunar types, and the LunarDate rows the
 * calendar shows. Ids are counted from a fixed 1900-01-01 Solar, so getId and getSolarById undo
 * each other.
 */
package com.jallenia.calendar.ui.almanac.util

import com.jallenia.base.data.model.LunarDate
import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import java.util.Calendar
import kotlin.math.roundToInt
import java.util.Date

/**
 * Day ids and lunar conversions. A day's id is its number of days after 1900-01-01 (id 0), so
 * consecutive days have consecutive ids.
 */
object LunarUtil {
    private val EPOCH: Solar = Solar.fromYmd(1900, 1, 1)
    private val WEEKS = arrayOf("日", "一", "二", "三", "四", "五", "六")

    /**
     * Julian days differ by whole days here, and rounding absorbs floating-point error; 1900-01-02
     * gives 1.
     */
    fun getId(solar: Solar): Int = (solar.julianDay - EPOCH.julianDay).roundToInt()

    fun getSolarById(id: Int): Solar = EPOCH.next(id)

    /** The day of [id] at midnight, local time. */
    fun getDateById(id: Int): Date {
        val solar = getSolarById(id)
        val calendar = Calendar.getInstance()
        // clear drops the current time of day so the Date falls at midnight; set takes a 0-based
        // month, hence month - 1.
        calendar.clear()
        calendar.set(solar.year, solar.month - 1, solar.day)
        return calendar.time
    }

    fun toLunar(date: Date): Lunar = Lunar.fromDate(date)

    fun toLunarDate(lunar: Lunar): LunarDate = toLunarDate(lunar.solar, lunar)

    fun toLunarDate(solar: Solar, lunar: Lunar = solar.lunar): LunarDate {
        return LunarDate().apply {
            id = getId(solar)
            year = solar.year.toString()
            month = "%02d".format(solar.month)
            day = "%02d".format(solar.day)
            // WEEKS starts with 日, so a week value of 0 reads as Sunday.
            week = WEEKS[solar.week]
            lunarMonth = lunar.monthInChinese + "月"
            lunarDay = lunar.dayInChinese
            yi = lunar.dayYi.joinToString(" ")
            ji = lunar.dayJi.joinToString(" ")
            // The first Gregorian festival takes precedence; if there is none, the day's solar
            // term from the lunar side is used.
            festivalSolar = solar.festivals.firstOrNull() ?: lunar.jieQi
        }
    }

    /** Column of a week day in a grid that starts on Sunday ("日" 0 .. "六" 6); -1 when unknown. */
    fun getWeekIndex(week: String?): Int = WEEKS.indexOf(week)

    fun isWeekend(week: String?): Boolean = week == "六" || week == "日"
}
