/*
 * Appends the long explanation as a single child span and colours all of it through
 * AlmanacNaYinNoteColor.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import me.gujun.android.span.span
import me.gujun.android.span.Span

/**
 * Body text for the AlmanacNaYinLabel heading, passed whole, with no newline,
 * alongside the gray AlmanacNaYinNoteColor object.
 */
object AlmanacNaYinNote : (Span) -> Unit {
    /**
     * Nothing here splits or wraps the text; any line breaks on screen come from how the view lays
     * out this one child span.
     */
    override fun invoke(span: Span) {
        span.span(
            "剑锋金如利剑之锋，已受过千锤百炼，剑光万丈、剑气逼人，特性：刚毅、果断、沉稳、才能卓越，能人所不能，有自我突破、自创局面的本事有鸿之志，志气大，口气也大。为目的不念感情，为激进不怕招怨，缺点是无情冷酷，锋芒外露，要注意侧面的袭击。硬物呈坚，亦有其脆弱的一面最怕丙寅丁卯炉中火、戌午己未天上火、戌子己丑霹雳火建议，利能断金，忌锋芒毕露，易惹小人怨，恐招沟陷。要知利剑不能轻易出鞘之理，韬光养\u4032，逸不露，要眼观四方，耳听八方，不要一味激进，赶尽杀绝，而忌了背后及侧面，座右铭是：毋毁众人之名，以成一已之善，毋埋天下之理，以护一已之过，事当快意处须转言到快意处须住物忌全胜事忌全美人忌全盛行运。",
            AlmanacNaYinNoteColor
        )
    }

}
