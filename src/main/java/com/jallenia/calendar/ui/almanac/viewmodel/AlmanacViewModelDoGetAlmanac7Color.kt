package com.jallenia.calendar.ui.almanac.viewmodel

import unnamed.ColorUtil
import unnamed.StyledSpan

/**
 * Gray #666666 for the explanation of the AlmanacViewModelDoGetAlmanac6 heading.
 */
object AlmanacViewModelDoGetAlmanac7Color : (StyledSpan) -> Unit {
    override fun invoke(span: StyledSpan) {
        span.setTextColor(ColorUtil.parseColor("#666666"))
    }
}
