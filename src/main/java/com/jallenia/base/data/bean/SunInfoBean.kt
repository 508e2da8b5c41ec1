/*
 * Both times default to empty text, not to a time value.
 */
package com.jallenia.base.data.bean

/**
 * Sunrise and sunset, "HH:mm".
 */
class SunInfoBean {
    var sunrise: String = ""
    var sunset: String = ""
}
