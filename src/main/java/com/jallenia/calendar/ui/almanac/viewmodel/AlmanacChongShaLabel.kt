/*
 * Appends the bracketed text as a child span, then styles that child by running
 * AlmanacChongShaLabelColor on it.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.span
import me.gujun.android.span.Span

/**
 * Bracketed heading whose explanation is the gray text in AlmanacChongShaNote.
 */
object AlmanacChongShaLabel : (Span) -> Unit {
    override fun invoke(span: Span) {
        span.span("【冲兔煞东】", AlmanacChongShaLabelColor)
    }
}
