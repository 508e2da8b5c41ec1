package com.jallenia.base.data.bean

/**
 * Today-in-history card: "MM月dd日" and the day's events.
 */
class TodayInHistoryData(
    var dayMonth: String = "",
    var list: List<TodayInHistoryBean> = ArrayList()
)
