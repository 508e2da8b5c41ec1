/*
 * Appends the fixed heading as a child span, styled by running AlmanacZhiShenLabelColor on it.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.span
import me.gujun.android.span.Span

/**
 * Heading whose explanation is the gray text in AlmanacZhiShenNote.
 */
object AlmanacZhiShenLabel : (Span) -> Unit {
    override fun invoke(span: Span) {
        span.span("【勾陈】", AlmanacZhiShenLabelColor)
    }
}
