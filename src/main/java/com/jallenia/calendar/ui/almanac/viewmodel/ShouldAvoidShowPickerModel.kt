/*
 * Bundles the current date range, isStart flag and weekend flag published by postPickerModel.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import androidx.annotation.Keep
import java.util.Calendar

@Keep
data class ShouldAvoidShowPickerModel(
    val isStart:Boolean,
    val startCalendar:Calendar,
    val endCalendar:Calendar,
    val isWeek:Boolean
)
