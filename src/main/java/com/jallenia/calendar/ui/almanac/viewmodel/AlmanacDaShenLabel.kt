/*
 * Appends the fixed bracketed label 【大煞】 to the given span as a child span, styled by
 * AlmanacDaShenLabelColor.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.Span
import me.gujun.android.span.span

object AlmanacDaShenLabel: (Span) -> Unit {
    override fun invoke(span: Span) {
        span.span(
            "【大煞】", AlmanacDaShenLabelColor
        )
    }
}
