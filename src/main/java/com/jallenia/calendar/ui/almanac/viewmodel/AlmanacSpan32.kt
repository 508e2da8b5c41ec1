package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.span
import unnamed.SpanBuilder

/**
 * Fixed bracketed heading; AlmanacSpan33 holds its explanation.
 */
object AlmanacSpan32: (SpanBuilder)-> Unit {
    override fun invoke(spanBuilder: SpanBuilder) {
        spanBuilder.span("【房床门外西南】", AlmanacColor32)
    }
}
