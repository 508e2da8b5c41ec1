package com.jallenia.calendar.ui.almanac.viewmodel

import unnamed.ColorUtil
import unnamed.StyledSpan

/**
 * Gray #666666, the color every body-text entry here uses.
 */
object AlmanacViewModelDoGetAlmanac9Color : (StyledSpan) -> Unit {
    override fun invoke(span: StyledSpan) {
        span.setTextColor(ColorUtil.parseColor("#666666"))
    }
}
