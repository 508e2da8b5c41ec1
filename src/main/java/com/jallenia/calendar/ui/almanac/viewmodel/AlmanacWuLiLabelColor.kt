package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.Span
import unnamed.parseColor

object AlmanacWuLiLabelColor: (Span) -> Unit {
    override fun invoke(span: Span) {
        // Label orange, shared with the other *LabelColor objects.
        span.m("#FF7049".parseColor())
    }
}
