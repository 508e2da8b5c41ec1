/*
 * Appends the explanation as one child span. The same wording also appears in AlmanacZhiShenNote,
 * so editing one leaves the other unchanged.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.span
import me.gujun.android.span.Span

/**
 * Fixed explanation for the AlmanacGouChenLabel heading, not read from a template.
 */
object AlmanacGouChenNote: (Span)-> Unit {
    override fun invoke(spanBuilder: Span) {
        spanBuilder.span("为紫微垣中星座名，古代传说五帝中即有勾陈大帝统御万雷。因形弯曲如钩，引申为曲折、缓慢。该时辰容易发生阻滞不前之事。", AlmanacGouChenNoteColor)
    }
}
