/*
 * Sets textColor on the received span through ColorUtil.parseColor, parsing the hex again on every
 * call.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import com.jallenia.calendar.util.ColorUtil
import me.gujun.android.span.Span

/**
 * Stateless singleton, so one instance serves every span; it applies gray #666666.
 */
object AlmanacJianChuNoteColor : (Span) -> Unit {
    override fun invoke(span: Span) {
       span.textColor = ColorUtil.parseColor("#666666")
    }
}
