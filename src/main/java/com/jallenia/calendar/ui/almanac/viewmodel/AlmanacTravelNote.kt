/*
 * Appends a fixed short avoidance note to the given span as a child span, colored by
 * AlmanacTravelNoteColor.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.Span
import me.gujun.android.span.span

object AlmanacTravelNote: (Span) -> Unit {
    override fun invoke(span: Span) {
        span.span(
            "忌出行、移居、词讼。",
            AlmanacTravelNoteColor
        )
    }
}
