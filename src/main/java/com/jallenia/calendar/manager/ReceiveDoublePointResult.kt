package com.jallenia.calendar.manager

import com.jallenia.base.data.net.api

/**
 * 请求双倍红包结果。
 */
suspend fun receiveDoublePointResult(params: HashMap<String, String>) =
    api.receiveDoublePoint(params)
