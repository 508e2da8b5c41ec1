/*
 * Each date part comes from its own fresh Calendar in the default time zone. The month is shifted
 * from Calendar's 0..11 to 1..12. The channel is returned exactly as AppInfo.channel gives it.
 */
package com.jallenia.calendar.util

import com.jallenia.base.config.AppInfo
import java.util.Calendar

/**
 * Today's date parts for the lunar-date queries, and the channel sent with registrations.
 */
object CalendarTextUtil {

    fun getRealChannel(): String = AppInfo.channel

    fun getCurrentYear(): Int = Calendar.getInstance().get(Calendar.YEAR)

    fun getCurrentMonth(): Int = Calendar.getInstance().get(Calendar.MONTH) + 1

    fun getCurrentDay(): Int = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
}
