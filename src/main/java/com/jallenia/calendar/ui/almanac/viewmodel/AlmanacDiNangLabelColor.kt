/*
 * Sets the span's text color to "#FF7049" via parseColor, the same value the other label colors
 * use.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.Span
import com.jallenia.calendar.util.parseColor

object AlmanacDiNangLabelColor: (Span) -> Unit {
    override fun invoke(span: Span) {
        span.textColor = "#FF7049".parseColor()
    }
}
