package com.jallenia.calendar.ui.almanac.viewmodel

import unnamed.SpanBuilder
import unnamed.color

/**
 * Heading color for AlmanacSpan32, matching AlmanacColor30.
 */
object AlmanacColor32 :(SpanBuilder) -> Unit {
    override fun invoke(spanBuilder: SpanBuilder) {
        spanBuilder.addSpan(color("#FF7049"))
    }
}
