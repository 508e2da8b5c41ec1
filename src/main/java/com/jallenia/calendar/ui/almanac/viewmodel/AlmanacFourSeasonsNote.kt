/*
 * Appends a fixed one-sentence note to the given span as a child span, colored by
 * AlmanacFourSeasonsNoteColor.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.Span
import me.gujun.android.span.span

object AlmanacFourSeasonsNote: (Span) -> Unit {
    override fun invoke(span: Span) {
        span.span(
            "四时三合卦的纳甲。",
            AlmanacFourSeasonsNoteColor
        )
    }
}
