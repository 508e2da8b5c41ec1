package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.Span
import unnamed.parseColor

object AlmanacDiNangLabelColor: (Span) -> Unit {
    override fun invoke(span: Span) {
        // Same hex as the other label colors, distinct from the note grey.
        span.m("#FF7049".parseColor())
    }
}
