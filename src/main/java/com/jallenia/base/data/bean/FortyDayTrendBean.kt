/*
 * Serializable, so the counts can be placed in an Intent or Bundle extra; avgTemp is text.
 */
package com.jallenia.base.data.bean

import java.io.Serializable

/**
 * 40-day trend counts (getFortyDayTrend).
 */
class FortyDayTrendBean : Serializable {
    var dropTempDay: Int = 0
    var upTempDay: Int = 0
    var rainDay: Int = 0
    var avgTemp: String = ""
}
