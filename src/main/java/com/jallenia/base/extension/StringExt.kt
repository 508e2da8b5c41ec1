/*
 * Color and decimal string helpers. Both color functions throw IllegalArgumentException on text
 * they cannot parse, and stripZeros uses toPlainString so that 100 prints as "100", not "1E+2".
 */
package com.jallenia.base.extension

import android.graphics.Color
import java.math.BigDecimal

/**
 * "#RRGGBB" / "#AARRGGBB" -> color int
 */
fun String.toColor(): Int = Color.parseColor(this)

fun getStringColor(color: String): Int = Color.parseColor(color)

/**
 * BigDecimal.ZERO when the text is not a number.
 */
fun String.safeToBigDecimal(): BigDecimal = toBigDecimalOrNull() ?: BigDecimal.ZERO

/**
 * Plain text without trailing zeros: 18.00 -> "18", 4.90 -> "4.9".
 */
fun BigDecimal.stripZeros(): String = stripTrailingZeros().toPlainString()
