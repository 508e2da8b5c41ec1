package com.jallenia.calendar.ui.almanac.viewmodel

import unnamed.ColorUtil
import unnamed.StyledSpan

/**
 * Orange #FF7049, like every heading color object in this set.
 */
object AlmanacViewModelDoGetAlmanac8Color : (StyledSpan) -> Unit {
    override fun invoke(span: StyledSpan) {
        span.setTextColor(ColorUtil.parseColor("#FF7049"))
    }
}
