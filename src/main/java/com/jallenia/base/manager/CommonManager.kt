/*
 * Shared Gson and date formatters with a fixed China locale; SIMPLE_DATE_FORMAT_2 gives
 * year-month-day with a zero-padded month and day.
 */
package com.jallenia.base.manager

import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Locale

object CommonManager {
    val GSON = Gson()

    /**
     * 月日，如 01月01日
     */
    val SIMPLE_DATE_FORMAT_1 = SimpleDateFormat("MM月dd日", Locale.CHINA)

    val SIMPLE_DATE_FORMAT_2 = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
}
