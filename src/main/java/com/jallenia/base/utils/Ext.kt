/*
 * Converts dp to pixels with the system density and rounds half up for positive values: 10.dp at
 * density 2.75 gives 28.
 */
package com.jallenia.base.utils

import android.content.res.Resources

val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
