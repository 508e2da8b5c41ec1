/*
 * Attaches a new ForegroundColorSpan from color() to the passed span each time it is invoked.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.Span
import com.jallenia.calendar.ui.almanac.util.color

/**
 * Gray body color for AlmanacPengZuGanNote.
 */
object AlmanacPengZuGanNoteColor :(Span) -> Unit {
    override fun invoke(spanBuilder: Span) {
        spanBuilder.addSpan(color("#666666"))
    }
}
