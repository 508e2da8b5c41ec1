/*
 * Works from the float's shortest decimal text, so 0.1f stays 0.1 instead of its binary expansion.
 * Halves round up: 1.005 gives 1.01.
 */
package com.jallenia.calendar.util

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Point amounts for display: at most 2 decimals, no trailing zeros (2.50 -> "2.5", 3.0 -> "3").
 */
object PointFormatter {

    @JvmStatic
    fun format(value: Float): String =
        BigDecimal(value.toString()).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
}
