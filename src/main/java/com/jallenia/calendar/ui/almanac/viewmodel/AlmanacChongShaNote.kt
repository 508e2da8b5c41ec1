/*
 * Appends both notes as one child span and colours that whole child through
 * AlmanacChongShaNoteColor, so both lines share one style.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.span
import me.gujun.android.span.Span

/**
 * The embedded newline separates the two notes within one string.
 */
object AlmanacChongShaNote : (Span) -> Unit {
    override fun invoke(span: Span) {
        span.span(
            "本日对属兔的人不太有利。\n本日煞神方位在东方，向东方行事要小心。",
            AlmanacChongShaNoteColor
        )
    }
}
