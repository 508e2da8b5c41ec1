/*
 * @JvmField exposes each value as a public field, so Java reads it without getters.
 */
package com.jallenia.base.data.bean

/**
 * Air quality as shown: aqi value text, level 1..6 and its name.
 */
class AirInfoBean {
    @JvmField
    var aqi: String = ""
    @JvmField
    var aqiEnum: Int = 0
    @JvmField
    var description: String? = null
}
