package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.Span
import com.jallenia.calendar.ui.almanac.util.color

/**
 * Heading color for AlmanacSpan32, matching AlmanacColor30.
 */
object AlmanacColor32 :(Span) -> Unit {
    override fun invoke(spanBuilder: Span) {
        spanBuilder.addSpan(color("#FF7049"))
    }
}
