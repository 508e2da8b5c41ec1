/*
 * The defaults describe the first sign, index 0, at zero stars with empty texts.
 */
package com.jallenia.base.data.bean

/**
 * Today's horoscope card; index is the sign (0 = 白羊), fortuneLevel 0..5 stars.
 */
class ConstellationData {
    var fortuneLevel: Int = 0
    var paired_constellations: String = ""
    var lucky_number: String = ""
    var lucky_color: String = ""
    var content: String = ""
    var index: Int = 0
}
