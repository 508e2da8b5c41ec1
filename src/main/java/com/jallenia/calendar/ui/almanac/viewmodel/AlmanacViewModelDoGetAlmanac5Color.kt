package com.jallenia.calendar.ui.almanac.viewmodel

import unnamed.ColorUtil
import unnamed.StyledSpan

/**
 * Gray #666666 for the explanation under the AlmanacViewModelDoGetAlmanac4 heading.
 */
object AlmanacViewModelDoGetAlmanac5Color : (StyledSpan) -> Unit {
    override fun invoke(span: StyledSpan) {
      span.setTextColor(ColorUtil.parseColor("#666666"))
    }
}
