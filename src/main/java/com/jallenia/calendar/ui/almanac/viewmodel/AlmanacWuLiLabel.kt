/*
 * Appends the fixed bracketed label 【五离】 to the given span as a child span, styled by
 * AlmanacWuLiLabelColor.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.Span
import me.gujun.android.span.span

object AlmanacWuLiLabel: (Span) -> Unit {
    override fun invoke(span: Span) {
        span.span(
            "【五离】", AlmanacWuLiLabelColor
        )
    }
}
