package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.span
import unnamed.SpanBuilder

/**
 * Styles template.content in gray, the body paired with AlmanacTitleSpan.
 */
class AlmanacContentSpan(private val template: AlmanacTemplate1): (SpanBuilder)-> Unit {
    override fun invoke(spanBuilder: SpanBuilder) {
        spanBuilder.span(template.content, AlmanacContentColor)
    }
}
