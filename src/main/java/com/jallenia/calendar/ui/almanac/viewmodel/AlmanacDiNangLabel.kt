/*
 * Appends the fixed bracketed label 【地囊】 to the given span as a child span, styled by
 * AlmanacDiNangLabelColor.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.Span
import me.gujun.android.span.span

object AlmanacDiNangLabel: (Span) -> Unit {
    override fun invoke(span: Span) {
        span.span(
            "【地囊】", AlmanacDiNangLabelColor
        )
    }
}
