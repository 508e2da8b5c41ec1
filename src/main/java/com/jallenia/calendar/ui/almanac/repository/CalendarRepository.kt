/*
 * Builds LunarDate rows from Gregorian input through LunarUtil and keeps month lists in memory
 * under caller-chosen keys. Date lookups validate the input first and return an empty list instead
 * of throwing. The cache is a ConcurrentHashMap, so several coroutines can read and write it at
 * the same time.
 */
package com.jallenia.calendar.ui.almanac.repository

import com.jallenia.base.data.model.LunarDate
import com.jallenia.base.data.model.Sign
import com.jallenia.calendar.ui.almanac.util.LunarUtil
import com.jallenia.calendar.util.helper.SignHelper
import com.nlf.calendar.Solar
import java.util.concurrent.ConcurrentHashMap

/**
 * Calendar days, computed with the lunar library (ids as [LunarUtil]).
 */
class CalendarRepository {

    /** The day of year/month/day as a one-element list; empty when the date does not exist. */
    suspend fun getLunarByDay(year: String, month: String, day: String): List<LunarDate> {
        val y = year.trim().toIntOrNull()
        val m = month.trim().toIntOrNull()
        val d = day.trim().toIntOrNull()
        // Non-numeric parts, a month outside 1..12 or a day below 1 all give an empty list; for
        // example "2024", "13", "1" returns [].
        if (y == null || m == null || d == null || m !in 1..12 || d < 1) return emptyList()
        val solar = Solar.fromYmd(y, m, 1)
        // The day is checked against the month's real length, so 2023-02-29 is rejected and
        // 2024-02-29 is accepted.
        if (d > com.nlf.calendar.util.SolarUtil.getDaysOfMonth(y, m)) return emptyList()
        // Moving d - 1 days forward from the 1st lands on the requested day.
        return listOf(LunarUtil.toLunarDate(solar.next(d - 1)))
    }

    suspend fun getLunarByDay(year: Int, month: Int, day: Int): List<LunarDate> =
        getLunarByDay(year.toString(), month.toString(), day.toString())

    /** [count] consecutive days starting with [startId]. */
    suspend fun getLunarList(startId: Int, count: Int): List<LunarDate> {
        // Ids are consecutive days, so startId 45000 with count 3 gives three days in a row; a
        // count of 0 or less gives an empty list.
        return (0 until count).map { LunarUtil.toLunarDate(LunarUtil.getSolarById(startId + it)) }
    }

    suspend fun getCachedMonth(key: String): List<LunarDate>? = monthCache[key]

    suspend fun saveMonthCache(key: String, list: List<LunarDate>) {
        monthCache[key] = list
    }

    /** Lot (签) [id] of the huangdaxian database. */
    suspend fun getSignList(id: Int): List<Sign> = SignHelper.queryDateById(id)

    /**
     * Entries are never evicted; saving under an existing key replaces the old list.
     */
    private val monthCache = ConcurrentHashMap<String, List<LunarDate>>()
}
