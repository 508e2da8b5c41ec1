package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.Span
import unnamed.parseColor

object AlmanacMarriageNoteColor: (Span) -> Unit {
    override fun invoke(span: Span) {
        // Note grey, matching AlmanacContentSpanColor.
        span.m("#666666".parseColor())
    }
}
