/*
 * Adds the heading text as a child span and styles that child with AlmanacTaiShenLabelColor.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.span
import me.gujun.android.span.Span

/**
 * Fixed bracketed heading; AlmanacTaiShenNote holds its explanation.
 */
object AlmanacTaiShenLabel: (Span)-> Unit {
    override fun invoke(spanBuilder: Span) {
        spanBuilder.span("【房床门外西南】", AlmanacTaiShenLabelColor)
    }
}
