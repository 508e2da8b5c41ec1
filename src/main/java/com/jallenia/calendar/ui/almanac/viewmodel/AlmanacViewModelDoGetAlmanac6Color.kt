package com.jallenia.calendar.ui.almanac.viewmodel

import unnamed.ColorUtil
import unnamed.StyledSpan

/**
 * Orange #FF7049, shared with the other bracketed headings.
 */
object AlmanacViewModelDoGetAlmanac6Color : (StyledSpan) -> Unit {
    override fun invoke(span: StyledSpan) {
        span.setTextColor(ColorUtil.parseColor("#FF7049"))
    }
}
