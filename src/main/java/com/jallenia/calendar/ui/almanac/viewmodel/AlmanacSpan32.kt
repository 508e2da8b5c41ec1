package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.span
import me.gujun.android.span.Span

/**
 * Fixed bracketed heading; AlmanacSpan33 holds its explanation.
 */
object AlmanacSpan32: (Span)-> Unit {
    override fun invoke(spanBuilder: Span) {
        spanBuilder.span("【房床门外西南】", AlmanacColor32)
    }
}
