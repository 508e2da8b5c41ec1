package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.SpanKt
import unnamed.StyledSpan

/**
 * Bracketed heading whose explanation is the gray text in AlmanacViewModelDoGetAlmanac5.
 */
object AlmanacViewModelDoGetAlmanac4 : (StyledSpan) -> Unit {
    override fun invoke(span: StyledSpan) {
        SpanKt.b(span, "【冲兔煞东】", AlmanacViewModelDoGetAlmanac4Color)
    }
}
