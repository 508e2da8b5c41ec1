package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.span
import unnamed.SpanBuilder

/**
 * Fixed bracketed heading; its explanation text lives in AlmanacSpan31.
 */
object AlmanacSpan30: (SpanBuilder)-> Unit {
    override fun invoke(spanBuilder: SpanBuilder) {
        spanBuilder.span("【勾陈】", AlmanacColor30)
    }
}
