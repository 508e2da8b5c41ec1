package com.jallenia.calendar.ui.almanac.util

import android.graphics.Color
import android.text.style.ForegroundColorSpan

/** A text colour span of "#RRGGBB". */
fun color(hex: String): ForegroundColorSpan = ForegroundColorSpan(Color.parseColor(hex))
