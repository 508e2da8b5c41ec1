package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.span
import unnamed.SpanBuilder

/**
 * Styles template.title with AlmanacTitleColor, reading the template on each invoke.
 */
class AlmanacTitleSpan(private val template: AlmanacTemplate1): (SpanBuilder)-> Unit {
    override fun invoke(spanBuilder: SpanBuilder) {
        spanBuilder.span(template.title, AlmanacTitleColor)
    }
}
