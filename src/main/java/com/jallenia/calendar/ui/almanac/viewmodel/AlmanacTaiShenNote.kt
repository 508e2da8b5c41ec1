/*
 * Appends the fixed explanation as one child span; its colour comes entirely from
 * AlmanacTaiShenNoteColor run on that child.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.span
import me.gujun.android.span.Span

/**
 * Explanation for the AlmanacTaiShenLabel heading, styled in gray.
 */
object AlmanacTaiShenNote: (Span)-> Unit {
    override fun invoke(spanBuilder: Span) {
        spanBuilder.span("本日胎神在孕妇卧室之外的西南方位，在这些方位不可随意敲打、动刀剪或移动物件，以免对孕妇和胎儿不利。", AlmanacTaiShenNoteColor)
    }
}
