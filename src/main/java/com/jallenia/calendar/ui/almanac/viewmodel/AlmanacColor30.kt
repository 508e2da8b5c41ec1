package com.jallenia.calendar.ui.almanac.viewmodel

import unnamed.SpanBuilder
import unnamed.color

/**
 * Orange-red for bracketed headings; the same value as colors 32, 34, 36 and 38.
 */
object AlmanacColor30 : (SpanBuilder) -> Unit {
    override fun invoke(spanBuilder: SpanBuilder) {
        spanBuilder.addSpan(color("#FF7049"))
    }
}
