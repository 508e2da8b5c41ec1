/*
 * Overwrites textColor on the given span; unlike the color()-based objects, it adds no span
 * object.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import com.jallenia.calendar.util.ColorUtil
import me.gujun.android.span.Span

/**
 * Orange #FF7049, like every heading color object in this set.
 */
object AlmanacNaYinLabelColor : (Span) -> Unit {
    override fun invoke(span: Span) {
        span.textColor = ColorUtil.parseColor("#FF7049")
    }
}
