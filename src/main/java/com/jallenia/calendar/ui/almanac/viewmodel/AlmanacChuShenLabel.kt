/*
 * Appends the fixed bracketed label 【除神】 to the given span as a child span, styled by
 * AlmanacChuShenLabelColor.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.Span
import me.gujun.android.span.span

object AlmanacChuShenLabel: (Span) -> Unit {
    override fun invoke(span: Span) {
        span.span(
            "【除神】", AlmanacChuShenLabelColor
        )
    }
}
