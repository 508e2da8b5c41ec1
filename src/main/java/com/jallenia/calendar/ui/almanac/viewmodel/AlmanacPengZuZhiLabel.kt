/*
 * Appends the fixed heading as a child span, then runs AlmanacPengZuZhiLabelColor on that child to
 * colour it.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.span
import me.gujun.android.span.Span

/**
 * Bracketed heading; its explanation is the text in AlmanacPengZuZhiNote.
 */
object AlmanacPengZuZhiLabel: (Span)-> Unit {
    override fun invoke(spanBuilder: Span) {
        spanBuilder.span("【酉不会客醉坐颠狂】", AlmanacPengZuZhiLabelColor)
    }
}
