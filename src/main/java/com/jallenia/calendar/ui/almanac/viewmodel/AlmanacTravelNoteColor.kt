package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.Span
import unnamed.parseColor

object AlmanacTravelNoteColor: (Span) -> Unit {
    override fun invoke(span: Span) {
        // Note grey; changing it alone makes this note differ from the others.
        span.m("#666666".parseColor())
    }
}
