/*
 * @JvmField turns max and min into plain public fields for Java readers.
 */
package com.jallenia.base.data.bean

/**
 * A day's temperature range.
 */
class TemperatureInfoBean {
    @JvmField
    var max: Int = 0
    @JvmField
    var min: Int = 0
}
