package com.jallenia.calendar.ui.almanac.viewmodel

import unnamed.ColorUtil
import unnamed.StyledSpan

/**
 * Stateless singleton, so one instance serves every span; it applies gray #666666.
 */
object AlmanacViewModelDoGetAlmanac39Color : (StyledSpan) -> Unit {
    override fun invoke(span: StyledSpan) {
       span.setTextColor(ColorUtil.parseColor("#666666"))
    }
}
