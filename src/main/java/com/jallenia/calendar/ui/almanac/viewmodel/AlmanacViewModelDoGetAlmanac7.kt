package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.SpanKt
import unnamed.StyledSpan

/**
 * Body text for the AlmanacViewModelDoGetAlmanac6 heading, so it takes the gray color object.
 */
object AlmanacViewModelDoGetAlmanac7 : (StyledSpan) -> Unit {
    override fun invoke(span: StyledSpan) {
        SpanKt.b(
            span,
            "为紫微垣中星座名，古代传说五帝中即有勾陈大帝统御万雷。因形弯曲如钩，引申为曲折、缓慢。该时辰容易发生阻滞不前之事。",
            AlmanacViewModelDoGetAlmanac7Color
        )
    }
}
