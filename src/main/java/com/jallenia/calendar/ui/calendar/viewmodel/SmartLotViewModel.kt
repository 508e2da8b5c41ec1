/*
 * Draws a lot number from 1 to 100 and fetches that number's signs from the repository. After a
 * 1.5 second pause, it saves the first sign as a local record and only then publishes it through
 * sign. lotNumber can be read from outside but is set only here.
 */
package com.jallenia.calendar.ui.calendar.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.model.Sign
import com.jallenia.calendar.data.LocalRepository
import com.jallenia.calendar.ui.almanac.repository.CalendarRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 摇一摇功能的视图模型类，用于处理摇一摇相关的业务逻辑
 */
class SmartLotViewModel : BaseViewModel<CalendarRepository>() {
    var lotNumber = -1
        private set
    private val signLiveData = MutableLiveData<Sign>()
    val sign: LiveData<Sign> = signLiveData

    /**
     * 执行摇一摇操作，生成随机号码并获取对应的签文
     */
    fun doShake() {
        viewModelScope.launch {
            lotNumber = (1..100).random()
            val signs = mRepository.getSignList(lotNumber)
            // An empty list ends the coroutine quietly. lotNumber keeps the new draw, but no
            // record is saved and sign is not updated.
            if (signs.isEmpty()) return@launch

            val sign = signs[0]
            delay(1500)
            LocalRepository.insertSmartLotRecord(lotNumber, sign)
            signLiveData.value = sign
        }
    }
}
