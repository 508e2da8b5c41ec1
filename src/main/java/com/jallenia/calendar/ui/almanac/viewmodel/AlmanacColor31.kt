package com.jallenia.calendar.ui.almanac.viewmodel

import unnamed.SpanBuilder
import unnamed.color

/**
 * Gray for the explanation text that goes with AlmanacSpan30.
 */
object AlmanacColor31 :(SpanBuilder) -> Unit {
    override fun invoke(spanBuilder: SpanBuilder) {
        spanBuilder.addSpan(color("#666666"))
    }
}
