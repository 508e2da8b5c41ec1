package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.Span
import unnamed.parseColor

object AlmanacTitleSpanColor: (Span) -> Unit {
    override fun invoke(span: Span) {
        // Stateless singleton: one instance styles every title child, and the hex is parsed on
        // each invoke.
        span.m("#24A34F".parseColor())
    }
}
