package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.span
import me.gujun.android.span.Span

/**
 * Heading whose explanation is the gray text in AlmanacViewModelDoGetAlmanac7.
 */
object AlmanacViewModelDoGetAlmanac6 : (Span) -> Unit {
    override fun invoke(span: Span) {
        span.span("【勾陈】", AlmanacViewModelDoGetAlmanac6Color)
    }
}
