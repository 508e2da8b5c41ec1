package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.Span
import unnamed.parseColor

object AlmanacMingFeiLabelColor: (Span) -> Unit {
    override fun invoke(span: Span) {
        // The color string is re-parsed on every invoke.
        span.m("#FF7049".parseColor())
    }
}
