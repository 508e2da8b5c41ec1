/*
 * Converts dp to px with the system density, rounding to the nearest pixel: 8dp at density 2.75
 * gives 22 plus 0.5, which truncates to 22.
 */
package com.jallenia.base.util

import android.content.res.Resources

object SizeUtil {

    fun dp2px(dpValue: Float): Int {
        return (dpValue * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }

    fun dp2px(dpValue: Int): Int {
        return dp2px(dpValue.toFloat())
    }
}
