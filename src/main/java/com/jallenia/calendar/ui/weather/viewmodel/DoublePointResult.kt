/*
 * Calls onSuccess with the data only when the result is a Success; any other result is ignored.
 */
package com.jallenia.calendar.ui.weather.viewmodel

import com.jallenia.base.data.bean.ReceiveGoldData
import com.jallenia.base.data.net.Result

inline fun doublePointResult(
    result: Result<ReceiveGoldData>, onSuccess: (pointData: ReceiveGoldData) -> Unit
) {
    if (result is Result.Success) {
        onSuccess(result.data)
    }
}
