/*
 * Appends the bracketed heading as a child span and passes AlmanacPengZuGanLabelColor to style
 * only that child.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.span
import me.gujun.android.span.Span

/**
 * Bracketed heading; its explanation is the text in AlmanacPengZuGanNote.
 */
object AlmanacPengZuGanLabel: (Span)-> Unit {
    override fun invoke(spanBuilder: Span) {
        spanBuilder.span("【癸不词讼理弱敌强】", AlmanacPengZuGanLabelColor)
    }
}
