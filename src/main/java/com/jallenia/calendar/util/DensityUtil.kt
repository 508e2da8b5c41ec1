/*
 * Uses the system display density and adds 0.5 to round to the nearest pixel: 3 dp at density 2.75
 * gives 8.25 + 0.5, which becomes 8 px.
 */
package com.jallenia.calendar.util

import android.content.res.Resources

/**
 * dp -> px with the display density.
 */
object DensityUtil {

    @JvmStatic
    fun dp2px(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dp(dp: Int): Int = dp2px(dp)

    @JvmStatic
    fun dpToPx(dp: Int): Int = dp2px(dp)
}
