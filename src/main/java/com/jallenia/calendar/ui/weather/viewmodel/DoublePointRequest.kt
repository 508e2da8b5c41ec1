/*
 * Requests the double-point reward, sending doublePointSecret under the key of the same name, and
 * returns execute's Result unhandled.
 */
package com.jallenia.calendar.ui.weather.viewmodel

import com.jallenia.base.data.bean.ReceiveGoldData
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

suspend fun doublePointRequest(
    doublePointSecret: String
): Result<ReceiveGoldData> {
    val map = hashMapOf<String, String>()
    map["doublePointSecret"] = doublePointSecret
    return execute { getApi().receiveDoublePoint(map) }
}
