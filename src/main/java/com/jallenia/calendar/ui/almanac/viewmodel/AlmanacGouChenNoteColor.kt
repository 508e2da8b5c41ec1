/*
 * Adds a new ForegroundColorSpan from color() each time it runs; Color.parseColor throws on a
 * malformed hex string.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.Span
import com.jallenia.calendar.ui.almanac.util.color

/**
 * Gray for the explanation text that goes with AlmanacGouChenLabel.
 */
object AlmanacGouChenNoteColor :(Span) -> Unit {
    override fun invoke(spanBuilder: Span) {
        spanBuilder.addSpan(color("#666666"))
    }
}
