package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.Span
import unnamed.parseColor

object AlmanacFourSeasonsNoteColor: (Span) -> Unit {
    override fun invoke(span: Span) {
        // Grey note color, identical to AlmanacContentSpanColor.
        span.m("#666666".parseColor())
    }
}
