/*
 * Appends the heading text as a child span and applies AlmanacJianChuLabelColor to that child
 * only.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.span
import me.gujun.android.span.Span

/**
 * Fixed bracketed heading, styled orange-red through AlmanacJianChuLabelColor.
 */
object AlmanacJianChuLabel: (Span)-> Unit {
    override fun invoke(spanBuilder: Span) {
        spanBuilder.span("【成日】", AlmanacJianChuLabelColor)
    }
}
