/*
 * Both fields are text, date included, and start empty.
 */
package com.jallenia.base.data.bean

/**
 * One event of todayInHistory: year and title.
 */
class TodayInHistoryBean {
    var date: String = ""
    var title: String = ""
}
