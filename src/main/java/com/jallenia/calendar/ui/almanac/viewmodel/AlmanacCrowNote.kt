/*
 * Appends a fixed explanatory sentence to the given span as a child span, colored by
 * AlmanacCrowNoteColor.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.Span
import me.gujun.android.span.span

object AlmanacCrowNote: (Span) -> Unit {
    override fun invoke(span: Span) {
        span.span(
            "鸡鸣犬吠之意，民间鸡叫和狗叫有避邪的意思，特别适合开光。",
            AlmanacCrowNoteColor
        )
    }
}
