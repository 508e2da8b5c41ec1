package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.SpanKt
import unnamed.StyledSpan

/**
 * Heading whose explanation is the long gray text in AlmanacViewModelDoGetAlmanac9.
 */
object AlmanacViewModelDoGetAlmanac8 : (StyledSpan) -> Unit {
    override fun invoke(span: StyledSpan) {
        SpanKt.b(span, "【剑锋金】", AlmanacViewModelDoGetAlmanac8Color)
    }
}
