/*
 * Joins items with single spaces; null or an empty list gives 无, never a blank line.
 */
package com.jallenia.calendar.util

/** Almanac items (宜/忌) as one line of text. */
object AlmanacTextUtil {
    fun joinItems(items: List<String>?): String =
        if (items.isNullOrEmpty()) "无" else items.joinToString(" ")
}
