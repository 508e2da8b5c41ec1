/*
 * Holds one calendar cell: solar and lunar dates, almanac text, holiday state and optional
 * weather, all set by whoever creates it; a to d stay null when no forecast covers the day.
 */
package com.jallenia.base.data.model

/**
 * One calendar day. Days carry consecutive ids; year, month and day are zero-padded ("2024",
 * "03", "05"), week is "一".."日". a/b are the day's skycon codes, c/d its high/low, filled from
 * the 40-day forecast.
 */
class LunarDate {
    var id: Int = 0
    var year: String? = null
    var month: String? = null
    var day: String? = null
    var week: String? = null
    var lunarMonth: String? = null
    var lunarDay: String? = null
    var yi: String? = null
    var ji: String? = null
    var festivalSolar: String? = null
    var weekend: Boolean = false
    var currentMonth: Boolean = false
    var workStatus: Int = 0

    var select: Boolean = false
    /**
     * isSelect and select share one field, as do isCurrentDay and currentDay. Without the JvmName,
     * the setter of isSelect would compile to setSelect and clash with the setter of select.
     */
    var isSelect: Boolean
        get() = select
        @JvmName("setIsSelect") set(value) {
            select = value
        }

    var currentDay: Boolean = false
    var isCurrentDay: Boolean
        get() = currentDay
        @JvmName("setIsCurrentDay") set(value) {
            currentDay = value
        }

    var a: Int? = null
    var b: Int? = null
    var c: Int? = null
    var d: Int? = null
    var highTemp: String? = null
    var lowTemp: String? = null
    var humidity: String? = null
    var windSpeed: String? = null
}
