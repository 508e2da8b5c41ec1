/*
 * Unlike the textColor setters elsewhere, this attaches a ForegroundColorSpan built by color(), so
 * each call adds another span object.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.Span
import com.jallenia.calendar.ui.almanac.util.color

/**
 * Orange-red for bracketed headings; the same value as the other label colors.
 */
object AlmanacGouChenLabelColor : (Span) -> Unit {
    override fun invoke(spanBuilder: Span) {
        spanBuilder.addSpan(color("#FF7049"))
    }
}
