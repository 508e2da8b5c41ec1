/*
 * Gson-filled holiday entry; fields keep their empty or zero defaults when the response leaves
 * them out.
 */
package com.jallenia.base.data.bean

/**
 * A public holiday of getYearHoliday; startDay/endDay "yyyy-MM-dd", tip the make-up work days.
 */
class YearHolidayBean {
    var name: String = ""
    var startDay: String = ""
    var endDay: String = ""
    var holiday: String = ""
    var tip: String = ""
    var dayCount: Int = 0
    var startDayWeek: String = ""
}
