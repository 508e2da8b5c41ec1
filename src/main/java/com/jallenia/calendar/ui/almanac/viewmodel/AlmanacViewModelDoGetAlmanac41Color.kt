package com.jallenia.calendar.ui.almanac.viewmodel

import unnamed.ColorUtil
import unnamed.StyledSpan

/**
 * Gray #666666, matching the other body-text color objects.
 */
object AlmanacViewModelDoGetAlmanac41Color : (StyledSpan) -> Unit {
    override fun invoke(span: StyledSpan) {
        span.setTextColor(ColorUtil.parseColor("#666666"))
    }
}
