package com.jallenia.calendar.ui.almanac.viewmodel

import unnamed.ColorUtil
import unnamed.StyledSpan

/**
 * Orange #FF7049 marks the bracketed headings; every heading here passes an orange object.
 */
object AlmanacViewModelDoGetAlmanac4Color : (StyledSpan) -> Unit {
    override fun invoke(span: StyledSpan) {
        span.setTextColor(ColorUtil.parseColor("#FF7049"))
    }
}
