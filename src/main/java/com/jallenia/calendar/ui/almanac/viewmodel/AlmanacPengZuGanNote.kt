/*
 * Appends the fixed sentence as one child span; AlmanacPengZuGanNoteColor then colours that child
 * and nothing around it.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.span
import me.gujun.android.span.Span

/**
 * Explanation for AlmanacPengZuGanLabel; each label pairs with the note of the same name.
 */
object AlmanacPengZuGanNote: (Span)-> Unit {
    override fun invoke(spanBuilder: Span) {
        spanBuilder.span("逢癸日或逢癸时不能诉讼之事，违之将可能引起败诉之果。", AlmanacPengZuGanNoteColor)
    }
}
