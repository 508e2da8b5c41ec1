package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.SpanKt
import unnamed.StyledSpan

/**
 * Heading whose explanation is the gray text in AlmanacViewModelDoGetAlmanac7.
 */
object AlmanacViewModelDoGetAlmanac6 : (StyledSpan) -> Unit {
    override fun invoke(span: StyledSpan) {
        SpanKt.b(span, "【勾陈】", AlmanacViewModelDoGetAlmanac6Color)
    }
}
