/*
 * Replaces the textColor of the span it receives; ColorUtil parses the hex on each invocation.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import com.jallenia.calendar.util.ColorUtil
import me.gujun.android.span.Span

/**
 * Gray #666666, the color every body-text entry here uses.
 */
object AlmanacNaYinNoteColor : (Span) -> Unit {
    override fun invoke(span: Span) {
        span.textColor = ColorUtil.parseColor("#666666")
    }
}
