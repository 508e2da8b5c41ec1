/*
 * @JvmField makes these public fields; speeds are text, and only directionDesc may be null.
 */
package com.jallenia.base.data.bean

/**
 * Wind as shown: speeds in levels as text, direction name.
 */
class WindInfoBean {
    @JvmField
    var maxSpeed: String = ""
    @JvmField
    var minSpeed: String = ""
    @JvmField
    var directionDesc: String? = null
}
