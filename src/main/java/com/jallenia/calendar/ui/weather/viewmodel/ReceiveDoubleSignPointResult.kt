/*
 * Saves the last sign-in time whatever the result, then, on Success, calls onSuccess, copies money
 * and point into PointInfoHelper.pointInfo and adds receivePoint to todayPoint.
 */
package com.jallenia.calendar.ui.weather.viewmodel

import com.jallenia.base.config.PointInfoHelper
import com.jallenia.base.data.bean.ReceiveGoldData
import com.jallenia.base.data.net.Result
import com.jallenia.base.util.MMKVUtil

inline fun receiveDoubleSignPointResult(
    result: Result<ReceiveGoldData>, onSuccess: (pointData: ReceiveGoldData) -> Unit
) {
    MMKVUtil.save("last_sign_in_time", System.currentTimeMillis())
    if (result is Result.Success) {
        onSuccess(result.data)
        PointInfoHelper.pointInfo.money = result.data.money
        PointInfoHelper.pointInfo.point = result.data.point
        // Accumulates rather than replaces: a todayPoint of 30 with a receivePoint of 20 becomes
        // 50.
        PointInfoHelper.pointInfo.todayPoint += result.data.receivePoint
    }
}
