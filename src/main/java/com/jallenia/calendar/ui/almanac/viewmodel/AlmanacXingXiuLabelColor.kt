/*
 * Assigns textColor on the span it is given, parsing the hex through ColorUtil on each call;
 * nothing is stored.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import com.jallenia.calendar.util.ColorUtil
import me.gujun.android.span.Span

/**
 * Each color object is separate, so editing this recolors only AlmanacXingXiuLabel.
 */
object AlmanacXingXiuLabelColor : (Span) -> Unit {
    override fun invoke(span: Span) {
       span.textColor = ColorUtil.parseColor("#FF7049")
    }
}
