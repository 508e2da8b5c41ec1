/*
 * Reads 0..9999 digit by digit with place units, and splits larger values into a 万 group and a
 * remainder by recursion.
 */
package com.jallenia.calendar.util

private val DIGITS = arrayOf("零", "一", "二", "三", "四", "五", "六", "七", "八", "九")
private val UNITS = arrayOf("", "十", "百", "千")

/**
 * Chinese reading of a number below 10^8: 23 -> 二十三, 10 -> 十, 2024 -> 二千零二十四.
 */
fun Int.toChineseNumber(): String {
    // Negative values get 负, followed by the reading of their absolute value.
    if (this < 0) return "负" + (-this).toChineseNumber()
    if (this == 0) return DIGITS[0]
    if (this >= 10000) {
        val high = (this / 10000).toChineseNumber() + "万"
        val low = this % 10000
        return when {
            low == 0 -> high
            // A remainder below 1000 needs a 零 between the groups: 10005 gives 一万 + 零 + 五 = 一万零五,
            // and 10300 gives 一万零三百.
            low < 1000 -> high + DIGITS[0] + low.toChineseNumber()
            else -> high + low.toChineseNumber()
        }
    }
    val sb = StringBuilder()
    var zero = false
    val text = toString()
    for (i in text.indices) {
        val d = text[i] - '0'
        val unit = UNITS[text.length - 1 - i]
        // A zero is only noted here. One 零 is written before the next non-zero digit, and trailing
        // zeros write nothing. 1001 gives 一千零一, with a single 零 for two zeros, and 2000 gives 二千.
        if (d == 0) {
            zero = true
            continue
        }
        if (zero && sb.isNotEmpty()) sb.append(DIGITS[0])
        zero = false
        // 10..19 read 十, 十一 …
        if (!(d == 1 && unit == "十" && sb.isEmpty())) sb.append(DIGITS[d])
        // The unit is still written after a skipped leading 一, so 15 reads 十五.
        sb.append(unit)
    }
    return sb.toString()
}
