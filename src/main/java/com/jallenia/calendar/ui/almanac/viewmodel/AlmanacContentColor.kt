/*
 * Singleton function object that adds a gray color span to whatever Span builder it is invoked on.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.Span
import com.jallenia.calendar.ui.almanac.util.color

object AlmanacContentColor: (Span)-> Unit {
    override fun invoke(spanBuilder: Span) {
        spanBuilder.addSpan(color("#666666"))
    }
}
