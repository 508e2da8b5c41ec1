/*
 * Keeps private LiveData holders for almanac data and gold-receipt data, plus a daily point task,
 * in a view model typed by LunarRepository.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.ReceiveGoldData
import com.jallenia.base.data.bean.TaskCenterData
import unnamed.AlmanacData
import unnamed.LunarRepository

class LunarViewModel : BaseViewModel<LunarRepository>() {

    private val almanacLiveData = MutableLiveData<AlmanacData>()
    private val goldLiveData = MutableLiveData<ReceiveGoldData>()

    /**
     * It starts as a fresh PointDailyTask, but the type is nullable so it can later be cleared.
     */
    private var pointDailyTask: TaskCenterData.PointDailyTask? = TaskCenterData.PointDailyTask()

}
