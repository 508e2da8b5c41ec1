/*
 * Styles by adding a ForegroundColorSpan through color(); Color.parseColor throws
 * IllegalArgumentException for a malformed hex string.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.Span
import com.jallenia.calendar.ui.almanac.util.color

/**
 * Orange-red heading color for AlmanacJianChuLabel.
 */
object AlmanacJianChuLabelColor :(Span) -> Unit {
    override fun invoke(spanBuilder: Span) {
        spanBuilder.addSpan(color("#FF7049"))
    }
}
