/*
 * Appends the whole explanation as one child span, so the colour from AlmanacJianChuNoteColor
 * covers every sentence of it.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.span
import me.gujun.android.span.Span

/**
 * Body text rather than a heading, so it is paired with the gray color object.
 */
object AlmanacJianChuNote : (Span)->Unit   {
    override fun invoke(span: Span) {
        span.span("为成功、成就、结果之意。凡事皆有成，祈福、入学、开市、嫁娶、求医、远行、移徙、上任都是好日子。但不宜打官司，否则必定赢不了。",
            AlmanacJianChuNoteColor
        )
    }
}
