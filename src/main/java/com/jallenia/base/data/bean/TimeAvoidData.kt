/*
 * Every field is nullable, including isCurrentTime, so an unset period has no flag at all rather
 * than false.
 */
package com.jallenia.base.data.bean

import com.nlf.calendar.LunarTime

/**
 * One two-hour period (时辰) of a day with its luck.
 */
class TimeAvoidData {
    var isCurrentTime: Boolean? = null
    var tianZhi: String? = null
    var time: String? = null
    var solarTime: String? = null
    var jiXiong: String? = null
    var lunar: LunarTime? = null
}
