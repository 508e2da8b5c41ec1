/*
 * Builds the hot-keyword list from a fixed table of nine id and text pairs, kept in display order,
 * without touching the database.
 */
package com.jallenia.calendar.ui.almanac.util

import com.jallenia.base.data.model.JiemengKeyword

/**
 * The hot dream keywords shown first on the dream dictionary; ids are rows of jiemeng.db.
 */
object JiemengDataSource {
    private val HOT = listOf(
        305 to "梦见蛇", 201 to "梦见下雨", 301 to "梦见狗", 101 to "梦见老人",
        601 to "梦见掉牙", 501 to "梦见钱", 701 to "梦见考试", 205 to "梦见大海", 801 to "梦见房子"
    )

    /**
     * Returns a new mutable list on each call, so callers can change it.
     */
    fun hotKeywords(): MutableList<JiemengKeyword> = HOT.map { (id, text) ->
        JiemengKeyword().apply {
            this.id = id
            keyword = text
        }
    }.toMutableList()
}
