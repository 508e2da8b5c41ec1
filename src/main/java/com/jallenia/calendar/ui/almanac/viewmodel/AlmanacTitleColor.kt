package com.jallenia.calendar.ui.almanac.viewmodel

import unnamed.SpanBuilder
import unnamed.color

/**
 * Green for the almanac title; AlmanacTitleSpan applies it to template.title.
 */
object AlmanacTitleColor: (SpanBuilder)-> Unit {
    override fun invoke(spanBuilder: SpanBuilder) {
        spanBuilder.addSpan(color("#24A34F"))
    }
}
