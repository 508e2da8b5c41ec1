package com.jallenia.calendar.ui.almanac.viewmodel

import unnamed.SpanBuilder
import unnamed.color

/**
 * Orange-red heading color for AlmanacSpan34.
 */
object AlmanacColor34 :(SpanBuilder) -> Unit {
    override fun invoke(spanBuilder: SpanBuilder) {
        spanBuilder.addSpan(color("#FF7049"))
    }
}
