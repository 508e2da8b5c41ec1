package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.span
import unnamed.SpanBuilder

/**
 * Explanation for the AlmanacSpan36 heading, styled in gray.
 */
object AlmanacSpan37: (SpanBuilder)-> Unit {
    override fun invoke(spanBuilder: SpanBuilder) {
        spanBuilder.span("适酉日或逢酉时不能宴请客人或去赴安。", AlmanacColor37)
    }
}
