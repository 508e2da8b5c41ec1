/*
 * Sets the span's text color to "#666666" via parseColor, the shared gray note color.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.Span
import com.jallenia.calendar.util.parseColor

object AlmanacCrowNoteColor: (Span) -> Unit {
    override fun invoke(span: Span) {
        span.textColor = "#666666".parseColor()
    }
}
