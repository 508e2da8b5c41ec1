/*
 * getColor and parseColor make the same Color.parseColor call, so text it cannot parse throws
 * IllegalArgumentException.
 */
package com.jallenia.calendar.util

import android.graphics.Color

/**
 * "#RRGGBB" / "#AARRGGBB" -> colour int.
 */
object ColorUtil {

    @JvmStatic
    fun parseColor(color: String): Int = Color.parseColor(color)

    @JvmStatic
    fun getColor(color: String): Int = parseColor(color)
}
