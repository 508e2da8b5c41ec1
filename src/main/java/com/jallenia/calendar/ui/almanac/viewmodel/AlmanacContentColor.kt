package com.jallenia.calendar.ui.almanac.viewmodel

import unnamed.SpanBuilder
import unnamed.color

/**
 * Gray for body text; same hex as the odd-numbered color objects.
 */
object AlmanacContentColor: (SpanBuilder)-> Unit {
    override fun invoke(spanBuilder: SpanBuilder) {
        spanBuilder.addSpan(color("#666666"))
    }
}
