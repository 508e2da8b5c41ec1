package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.span
import unnamed.SpanBuilder

/**
 * Bracketed heading; its explanation is the text in AlmanacSpan37.
 */
object AlmanacSpan36: (SpanBuilder)-> Unit {
    override fun invoke(spanBuilder: SpanBuilder) {
        spanBuilder.span("【酉不会客醉坐颠狂】", AlmanacColor36)
    }
}
