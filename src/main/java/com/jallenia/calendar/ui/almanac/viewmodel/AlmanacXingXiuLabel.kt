/*
 * Appends the fixed heading as a child span, and AlmanacXingXiuLabelColor sets that child's
 * textColor.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.span
import me.gujun.android.span.Span

/**
 * Bracketed heading, hence the orange color object rather than the gray one.
 */
object AlmanacXingXiuLabel: (Span)-> Unit   {
    override fun invoke(span: Span) {
        span.span("【头木獬宿星】",AlmanacXingXiuLabelColor)
    }
}
