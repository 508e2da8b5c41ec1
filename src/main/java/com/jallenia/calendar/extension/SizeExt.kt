/*
 * Converts dp to px with the system density. The Int form adds 0.5 before truncating, so it rounds
 * to nearest.
 */
package com.jallenia.calendar.extension

import android.content.res.Resources

/** dp to px for the current screen density. */
fun Int.dp2px(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun Float.dp2pxF(): Float = this * Resources.getSystem().displayMetrics.density
