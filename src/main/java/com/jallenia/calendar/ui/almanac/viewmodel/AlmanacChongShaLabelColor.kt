/*
 * Sets textColor on the span it receives; ColorUtil parses the hex on every invocation, and
 * nothing is cached.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import com.jallenia.calendar.util.ColorUtil
import me.gujun.android.span.Span

/**
 * Orange #FF7049 marks the bracketed headings; every heading here passes an orange object.
 */
object AlmanacChongShaLabelColor : (Span) -> Unit {
    override fun invoke(span: Span) {
        span.textColor = ColorUtil.parseColor("#FF7049")
    }
}
