/*
 * Wraps one AlmanacTemplate1 and, on each invoke, appends its content text as a child span styled
 * by AlmanacContentSpanColor.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.Span
import me.gujun.android.span.span

class AlmanacContentSpan constructor(
    private val template: AlmanacTemplate1
) : (Span)-> Unit{
    /**
     * The template's content is read on every call, not at construction.
     */
    override fun invoke(span: Span) {
        span.span(
            template.content, AlmanacContentSpanColor
        )
    }
}
