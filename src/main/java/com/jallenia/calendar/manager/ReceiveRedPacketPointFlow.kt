/*
 * Requests the red packet reward with an empty parameter map. On success it passes the returned
 * data to NewUserFlowManager.showDoubleRedPacket, whose once-only flag limits the effect to the
 * first success. Failures are logged as JSON.
 */
package com.jallenia.calendar.manager

import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.util.LogUtil
import com.jallenia.calendar.AdBaseActivity
import com.google.gson.Gson

/**
 * 领取红包积分流程。
 */
suspend fun receiveRedPacketPointFlow(activity: AdBaseActivity<*, *>, firstIntoAddCity: Boolean) {
    val params = HashMap<String, String>()
    val result = execute { receiveRedPacketPointResult(params) }
    if (result is Result.Success) {
        LogUtil.d("zfj", "获得红包奖励，显示双倍红包")
        NewUserFlowManager.showDoubleRedPacket(result.data, activity, firstIntoAddCity)
    } else {
        LogUtil.d("zfj", "获取红包奖励失败：${Gson().toJson(result)}")
    }
}
