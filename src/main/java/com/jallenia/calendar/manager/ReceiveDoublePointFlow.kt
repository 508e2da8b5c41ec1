/*
 * Sends the double-reward secret to the server through execute. On success it sets the returned
 * data's accessDoublePoint field to 0. On failure it logs the whole result serialized to JSON.
 */
package com.jallenia.calendar.manager

import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.util.LogUtil
import com.google.gson.Gson

/**
 * 领取双倍红包流程。
 */
suspend fun receiveDoublePointFlow(secret: String) {
    val params = HashMap<String, String>()
    params["doublePointSecret"] = secret
    val result = execute { receiveDoublePointResult(params) }
    if (result is Result.Success) {
        LogUtil.d("zfj", "获取双倍红包成功")
        result.data.let { data ->
            data.accessDoublePoint = 0
        }
    } else {
        LogUtil.d("zfj", "获取双倍红包失败:${Gson().toJson(result)}")
    }
}
