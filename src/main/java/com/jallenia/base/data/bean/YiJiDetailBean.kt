/*
 * Response data of searchYiJi: a description, a day total and the list of matching days, with
 * listYiJi left null when the response has none.
 */
package com.jallenia.base.data.bean

/**
 * Days good (宜) or bad (忌) for a matter (searchYiJi).
 */
class YiJiDetailBean {
    var yiJiDesc: String = ""
    var totalDayNum: Int = 0
    var listYiJi: List<ItemYiJi>? = null

    /** One matching day: date "yyyy-MM-dd", lunar date text, week day. */
    class ItemYiJi {
        var date: String = ""
        var lunar: String = ""
        var week: String = ""
    }
}
