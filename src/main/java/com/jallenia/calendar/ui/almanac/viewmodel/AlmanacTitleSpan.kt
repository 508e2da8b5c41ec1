/*
 * Wraps one AlmanacTemplate1 and, on each invoke, appends its title text as a child span styled by
 * AlmanacTitleSpanColor.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.Span
import me.gujun.android.span.span

class AlmanacTitleSpan constructor(
    private val template: AlmanacTemplate1
) : (Span)-> Unit{
    /**
     * The template's title is read on every call, not at construction.
     */
    override fun invoke(span: Span) {
        span.span(
            template.title, AlmanacTitleSpanColor
        )
    }
}
