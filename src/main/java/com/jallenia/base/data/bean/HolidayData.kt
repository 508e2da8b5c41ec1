/*
 * list is nullable, so a holiday without changed days may carry null rather than an empty list.
 */
package com.jallenia.base.data.bean

/**
 * A holiday of getHoliday: festival is its date "yyyy-M-d", list the days whose work status it
 * changes.
 */
class HolidayData {
    var festival: String = ""
    var list: List<ListBean>? = null

    /** date "yyyy-M-d"; status the day's work status. */
    class ListBean {
        var date: String = ""
        var status: Int = 0
    }
}
