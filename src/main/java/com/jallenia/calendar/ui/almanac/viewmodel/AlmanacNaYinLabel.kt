/*
 * Appends the fixed heading as a child span, coloured by AlmanacNaYinLabelColor.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.span
import me.gujun.android.span.Span

/**
 * Heading whose explanation is the long gray text in AlmanacNaYinNote.
 */
object AlmanacNaYinLabel : (Span) -> Unit {
    override fun invoke(span: Span) {
        span.span("【剑锋金】", AlmanacNaYinLabelColor)
    }
}
