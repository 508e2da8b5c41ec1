/*
 * brief alone is nullable; isWebPage defaults to false, and umengKey stays empty until the client
 * fills it.
 */
package com.jallenia.base.data.bean

/**
 * One life index of the realtime weather (带伞, 感冒...). umengKey is set on the client.
 */
class LifeInfoBean {
    var name: String = ""
    var brief: String? = null
    var isWebPage: Boolean = false
    var umengKey: String = ""
}
