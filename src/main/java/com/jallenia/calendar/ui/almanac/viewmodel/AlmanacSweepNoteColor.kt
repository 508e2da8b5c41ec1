package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.Span
import unnamed.parseColor

object AlmanacSweepNoteColor: (Span) -> Unit {
    override fun invoke(span: Span) {
        // Same hex as AlmanacContentSpanColor, so note and content text match.
        span.m("#666666".parseColor())
    }
}
