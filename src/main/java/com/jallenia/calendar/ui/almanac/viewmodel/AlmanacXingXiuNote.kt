/*
 * Appends the verse as one child span. Its lines are separated by commas, not newlines, so they
 * form a single paragraph of text.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.span
import me.gujun.android.span.Span

/**
 * Eight verse lines are held in one string and passed with the gray color object.
 */
object AlmanacXingXiuNote : (Span) -> Unit {
    override fun invoke(span: Span) {
        span.span(
            "斗星造作主招财，文武官员位鼎台，田宅家财千万进，坟堂修筑贵富来，开门放水招牛马，旺蚕男女主和谐，遇此吉宿来照护，时支福庆永无灾。",
            AlmanacXingXiuNoteColor
        )
    }
}
