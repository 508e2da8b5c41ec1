/*
 * All five values are text, including the day count, and they start empty.
 */
package com.jallenia.base.data.bean

/**
 * An upcoming festival as shown: month, day of month, days left, date text.
 */
class UpcomingFestivals {
    var festival: String = ""
    var month: String = ""
    var dayOfMonth: String = ""
    var differDay: String = ""
    var data: String = ""
}
