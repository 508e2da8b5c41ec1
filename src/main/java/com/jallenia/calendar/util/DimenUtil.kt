/*
 * Delegates to DensityUtil.dp2px, so the density and rounding are the same.
 */
package com.jallenia.calendar.util

/**
 * dp -> px (same as DensityUtil).
 */
object DimenUtil {

    @JvmStatic
    fun dp(dp: Int): Int = DensityUtil.dp2px(dp)
}
