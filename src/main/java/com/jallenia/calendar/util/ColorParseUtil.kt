/*
 * Resolves colours either by parsing text with Color.parseColor or by reading a colour resource
 * through ContextCompat against the context from Utils.getApp(). getColorRes returns the resolved
 * colour int, exactly as getColor does.
 */
package com.jallenia.calendar.util

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.jallenia.base.util.Utils

/**
 * Colour ints from "#RRGGBB" / "#AARRGGBB" text or from colour resources.
 */
object ColorParseUtil {

    @JvmStatic
    fun parseColor(color: String): Int = Color.parseColor(color)

    @JvmStatic
    fun getColor(colorRes: Int): Int = ContextCompat.getColor(Utils.getApp(), colorRes)

    @JvmStatic
    fun getColorRes(colorRes: Int): Int = getColor(colorRes)
}
