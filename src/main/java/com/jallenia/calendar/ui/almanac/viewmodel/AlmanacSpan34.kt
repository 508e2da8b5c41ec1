package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.span
import unnamed.SpanBuilder

/**
 * Bracketed heading; its explanation is the text in AlmanacSpan35.
 */
object AlmanacSpan34: (SpanBuilder)-> Unit {
    override fun invoke(spanBuilder: SpanBuilder) {
        spanBuilder.span("【癸不词讼理弱敌强】", AlmanacColor34)
    }
}
