/*
 * Appends the fixed bracketed label 【鸣吠】 to the given span as a child span, styled by
 * AlmanacMingFeiLabelColor.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.Span
import me.gujun.android.span.span

object AlmanacMingFeiLabel: (Span) -> Unit {
    override fun invoke(span: Span) {
        span.span(
            "【鸣吠】", AlmanacMingFeiLabelColor
        )
    }
}
