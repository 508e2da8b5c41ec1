package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.Span
import unnamed.parseColor

object AlmanacChuShenLabelColor: (Span) -> Unit {
    override fun invoke(span: Span) {
        // "#FF7049" is shared by every *LabelColor object; change them together.
        span.m("#FF7049".parseColor())
    }
}
