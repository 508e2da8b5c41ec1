/*
 * Appends a fixed suitability note to the given span as a child span, colored by
 * AlmanacSweepNoteColor.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.Span
import me.gujun.android.span.span

object AlmanacSweepNote: (Span) -> Unit {
    override fun invoke(span: Span) {
        span.span(
            "适合打扫卫生、理发、沐浴等。", AlmanacSweepNoteColor
        )
    }
}
