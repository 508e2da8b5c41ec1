package com.jallenia.calendar.manager

import com.jallenia.base.data.net.api

/**
 * 请求红包积分结果。
 */
suspend fun receiveRedPacketPointResult(params: HashMap<String, String>) =
    api.receiveRedPacketPoint(params)
