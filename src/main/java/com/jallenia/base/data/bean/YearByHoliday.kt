/*
 * list is mutable, so holidays can be appended after the year is built.
 */
package com.jallenia.base.data.bean

/**
 * A year's public holidays, cached as JSON under "holiday".
 */
class YearByHoliday {
    var year: Int = 0
    var list: MutableList<SwitchAfterHoliday> = ArrayList()
}
