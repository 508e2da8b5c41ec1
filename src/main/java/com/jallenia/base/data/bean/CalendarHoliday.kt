/*
 * load starts false, so a new card allows no ad until it is set.
 */
package com.jallenia.base.data.bean

/**
 * Holiday card; load allows its ad.
 */
class CalendarHoliday {
    var load: Boolean = false
}
