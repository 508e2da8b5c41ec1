/*
 * Builds the day's lunar-java Lunar from yyyy-MM-dd text, or from now when the text is empty. It
 * turns the Lunar's first twelve time periods into TimeAvoidData rows with gan, zhi, clock range
 * and luck.
 */
package com.jallenia.calendar.util

import com.jallenia.base.data.bean.TimeAvoidData
import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import java.util.Calendar
import java.util.Date

/**
 * 时辰宜忌: the 12 two-hour periods (子 … 亥) of a day with their luck, from lunar-java.
 */
object TimeAvoidHelper {

    /**
     * @param isToday marks the period holding the current hour as current
     * @param ymd the day as yyyy-MM-dd; "" means today
     */
    fun getTimeAvoidList(isToday: Boolean, ymd: String): List<TimeAvoidData> {
        val lunar = if (ymd.isEmpty()) {
            Lunar.fromDate(Date())
        } else {
            // Text that is not three dash-separated numbers throws NumberFormatException or
            // IndexOutOfBoundsException.
            val parts = ymd.split("-").map { it.trim().toInt() }
            Solar.fromYmd(parts[0], parts[1], parts[2]).lunar
        }
        // The hour always comes from now, even when ymd names another day; it only takes effect
        // when isToday is true.
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // Branches begin at odd hours: 23 and 0 map to 0 (子), 1 and 2 map to 1 (丑), and 13 maps to
        // 7 (未).
        val currentZhi = (hour + 1) / 2 % 12
        // getTimes() starts with 早子 (00:00) and ends with 晚子 (23:00); the first 12 are 子 … 亥.
        return lunar.times.take(12).map { time ->
            val zhi = time.zhiIndex
            // 子 (0) starts at 23, so its range prints 23:00-00:59; 丑 (1) gives 01:00-02:59.
            val start = (zhi * 2 + 23) % 24
            TimeAvoidData().apply {
                isCurrentTime = isToday && zhi == currentZhi
                tianZhi = time.gan
                this.time = time.zhi
                solarTime = String.format("%02d:00-%02d:59", start, (start + 1) % 24)
                jiXiong = time.tianShenLuck
                this.lunar = time
            }
        }
    }
}
