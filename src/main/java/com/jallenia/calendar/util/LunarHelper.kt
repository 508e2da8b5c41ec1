/*
 * Splits on single spaces and drops blank pieces, so doubled spaces leave nothing behind; joins
 * with two spaces. null gives empty text.
 */
package com.jallenia.calendar.util

/** Yi/ji items of a LunarDate (space separated) as shown text. */
object LunarHelper {
    fun formatItems(items: String?): String =
        items?.split(" ")?.filter { it.isNotBlank() }?.joinToString("  ") ?: ""
}
