package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.SpanKt
import unnamed.StyledSpan

/**
 * The embedded newline separates the two notes within one string.
 */
object AlmanacViewModelDoGetAlmanac5 : (StyledSpan) -> Unit {
    override fun invoke(span: StyledSpan) {
        SpanKt.b(
            span,
            "本日对属兔的人不太有利。\n本日煞神方位在东方，向东方行事要小心。",
            AlmanacViewModelDoGetAlmanac5Color
        )
    }
}
