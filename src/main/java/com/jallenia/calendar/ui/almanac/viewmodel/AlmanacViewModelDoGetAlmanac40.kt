package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.SpanKt
import unnamed.StyledSpan

/**
 * Bracketed heading, hence the orange color object rather than the gray one.
 */
object AlmanacViewModelDoGetAlmanac40: (StyledSpan)-> Unit   {
    override fun invoke(span: StyledSpan) {
        SpanKt.b(span, "【头木獬宿星】",AlmanacViewModelDoGetAlmanac40Color)
    }
}
