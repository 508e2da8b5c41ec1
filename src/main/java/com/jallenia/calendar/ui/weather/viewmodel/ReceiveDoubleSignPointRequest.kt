/*
 * Requests the double sign-in point reward with doublePointSecret in the request map and returns
 * execute's Result without inspecting it.
 */
package com.jallenia.calendar.ui.weather.viewmodel

import com.jallenia.base.data.bean.ReceiveGoldData
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

suspend fun receiveDoubleSignPointRequest(
    doublePointSecret: String
): Result<ReceiveGoldData> {
    val map = hashMapOf<String, String>()
    map["doublePointSecret"] = doublePointSecret
    return execute { getApi().receiveDoubleSignPoint(map) }
}
