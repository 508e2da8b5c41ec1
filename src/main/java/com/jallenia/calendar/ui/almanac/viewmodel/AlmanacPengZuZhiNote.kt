/*
 * Appends one fixed sentence as a child span coloured by AlmanacPengZuZhiNoteColor; the text is
 * not read from any data.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.span
import me.gujun.android.span.Span

/**
 * Explanation for the AlmanacPengZuZhiLabel heading, styled in gray.
 */
object AlmanacPengZuZhiNote: (Span)-> Unit {
    override fun invoke(spanBuilder: Span) {
        spanBuilder.span("适酉日或逢酉时不能宴请客人或去赴安。", AlmanacPengZuZhiNoteColor)
    }
}
