/*
 * Converts dp to pixels with the system density, rounded to the nearest pixel.
 */
package com.jallenia.tools.util

import android.content.res.Resources

object DimenUtil {
    fun dp(value: Int): Int = dp(value.toFloat())

    fun dp(value: Float): Int = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
