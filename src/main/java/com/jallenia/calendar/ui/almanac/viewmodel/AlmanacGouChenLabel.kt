/*
 * Adds a child span with the fixed heading text and lets AlmanacGouChenLabelColor style that
 * child, not the parent.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.span
import me.gujun.android.span.Span

/**
 * Fixed bracketed heading; its explanation text lives in AlmanacGouChenNote.
 */
object AlmanacGouChenLabel: (Span)-> Unit {
    override fun invoke(spanBuilder: Span) {
        spanBuilder.span("【勾陈】", AlmanacGouChenLabelColor)
    }
}
