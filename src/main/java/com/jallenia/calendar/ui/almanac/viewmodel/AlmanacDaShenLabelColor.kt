package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.Span
import unnamed.parseColor

object AlmanacDaShenLabelColor: (Span) -> Unit {
    override fun invoke(span: Span) {
        // Label orange; keep it in step with the other *LabelColor objects.
        span.m("#FF7049".parseColor())
    }
}
