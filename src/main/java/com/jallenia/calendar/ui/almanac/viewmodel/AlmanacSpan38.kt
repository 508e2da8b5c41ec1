package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.span
import unnamed.SpanBuilder

/**
 * Fixed bracketed heading, styled orange-red through AlmanacColor38.
 */
object AlmanacSpan38: (SpanBuilder)-> Unit {
    override fun invoke(spanBuilder: SpanBuilder) {
        spanBuilder.span("【成日】", AlmanacColor38)
    }
}
