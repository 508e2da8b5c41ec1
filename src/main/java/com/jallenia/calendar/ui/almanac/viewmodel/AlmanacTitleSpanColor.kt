/*
 * Sets the span's text color to "#24A34F" via parseColor, a value only titles use.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.Span
import com.jallenia.calendar.util.parseColor

object AlmanacTitleSpanColor: (Span) -> Unit {
    override fun invoke(span: Span) {
        span.textColor = "#24A34F".parseColor()
    }
}
