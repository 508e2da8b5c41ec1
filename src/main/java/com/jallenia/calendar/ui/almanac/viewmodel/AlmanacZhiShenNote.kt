/*
 * Appends the fixed explanation as one child span. The same wording sits in AlmanacGouChenNote, so
 * the two texts change independently.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.span
import me.gujun.android.span.Span

/**
 * Body text for the AlmanacZhiShenLabel heading, so it takes the gray color object.
 */
object AlmanacZhiShenNote : (Span) -> Unit {
    override fun invoke(span: Span) {
        span.span(
            "为紫微垣中星座名，古代传说五帝中即有勾陈大帝统御万雷。因形弯曲如钩，引申为曲折、缓慢。该时辰容易发生阻滞不前之事。",
            AlmanacZhiShenNoteColor
        )
    }
}
