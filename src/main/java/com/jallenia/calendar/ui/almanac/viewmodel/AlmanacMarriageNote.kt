/*
 * Appends a fixed short avoidance note to the given span as a child span, colored by
 * AlmanacMarriageNoteColor.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.Span
import me.gujun.android.span.span

object AlmanacMarriageNote: (Span) -> Unit {
    override fun invoke(span: Span) {
        span.span(
            "忌嫁娶、定亲",
            AlmanacMarriageNoteColor
        )
    }
}
