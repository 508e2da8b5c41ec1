package com.jallenia.calendar.ui.almanac.viewmodel

import unnamed.ColorUtil
import unnamed.StyledSpan

/**
 * Each color object is separate, so editing this recolors only AlmanacViewModelDoGetAlmanac40.
 */
object AlmanacViewModelDoGetAlmanac40Color : (StyledSpan) -> Unit {
    override fun invoke(span: StyledSpan) {
       span.setTextColor(ColorUtil.parseColor("#FF7049"))
    }
}
