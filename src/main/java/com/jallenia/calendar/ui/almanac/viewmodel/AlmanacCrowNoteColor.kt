package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.Span
import unnamed.parseColor

object AlmanacCrowNoteColor: (Span) -> Unit {
    override fun invoke(span: Span) {
        // Shares "#666666" with the other note colors.
        span.m("#666666".parseColor())
    }
}
