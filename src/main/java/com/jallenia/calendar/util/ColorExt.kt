/*
 * Both forms call Color.parseColor, which throws IllegalArgumentException on text it cannot parse.
 */
package com.jallenia.calendar.util

import android.graphics.Color

/** "#RRGGBB" / "#AARRGGBB" -> colour int. */
fun String.parseColor(): Int = Color.parseColor(this)

@JvmName("parseColorOf")
fun parseColor(color: String): Int = Color.parseColor(color)
