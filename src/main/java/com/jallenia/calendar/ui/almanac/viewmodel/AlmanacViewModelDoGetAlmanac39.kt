package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.SpanKt
import unnamed.StyledSpan

/**
 * Body text rather than a heading, so it is paired with the gray color object.
 */
object AlmanacViewModelDoGetAlmanac39 : (StyledSpan)->Unit   {
    override fun invoke(span: StyledSpan) {
        SpanKt.b(span, "为成功、成就、结果之意。凡事皆有成，祈福、入学、开市、嫁娶、求医、远行、移徙、上任都是好日子。但不宜打官司，否则必定赢不了。",
            AlmanacViewModelDoGetAlmanac39Color
        )
    }
}
