package com.jallenia.calendar.ui.my.adapter

import androidx.annotation.Keep

/**
 * One settings row. radiusArray holds the corner radii in dp: top-left, top-right, bottom-left,
 * bottom-right; a row given none stands alone with all four corners rounded.
 */
@Keep
data class SettingModel(
    val name: String,
    val type: Int,
    val value: String = "",
    val radiusArray: FloatArray = floatArrayOf(11f, 11f, 11f, 11f),
)
