/*
 * For code "0902", the type is 09 and the level 02, read as the first and last two characters.
 */
package com.jallenia.base.data.bean

/**
 * Current weather warnings (getCurrentWeatherWarning).
 */
class WeatherWarningBean {
    var list: ArrayList<ItemWeatherWarning> = ArrayList()

    /** code "TTLL": warning type TT 01..16, level LL 01..04. */
    class ItemWeatherWarning {
        var code: String = ""
        var description: String = ""
    }
}
