/*
 * On a successful sign-in result, passes the data to onSuccess, then stores the double-point
 * secret and the current time in MMKV; other results change nothing.
 */
package com.jallenia.calendar.ui.weather.viewmodel

import com.jallenia.base.data.bean.ReceiveGoldData
import com.jallenia.base.data.net.Result
import com.jallenia.base.util.MMKVUtil

inline fun doSignResult(
    result: Result<ReceiveGoldData>,
    onSuccess: (pointData: ReceiveGoldData) -> Unit,
) {
    if (result is Result.Success) {
        onSuccess(result.data)
        val pointData = result.data
        MMKVUtil.save("double_point_secret", pointData.doublePointSecret)
        MMKVUtil.save("ordinary_sign_in_time", System.currentTimeMillis())
    }
}
