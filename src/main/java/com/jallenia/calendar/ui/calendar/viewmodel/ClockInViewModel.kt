package com.jallenia.calendar.ui.calendar.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.ClockInInfoBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

class ClockInViewModel : BaseViewModel<BaseRepository<*>>() {
    val clockInInfoLiveData = MutableLiveData<ClockInInfoBean>()
    fun getClockInDetail() {
        launch(block = {
            execute{
                val map = hashMapOf<String, String>()
                getApi().checkClockIn(map)
            }
        }, success = {
            if (it is Result.Success) {
                // Only a Result.Success updates the LiveData; other results and errors keep the
                // last value.
                clockInInfoLiveData.value = it.data
            }
        }, error = {})

    }

    fun receivePoint() {
        launch(block = {
            execute{
                val map = hashMapOf<String, String>()
                getApi().receiveClockInPoint(map)
            }
        }, success = {
           if(it is Result.Success){
               // A successful claim refetches the clock-in detail so clockInInfoLiveData reflects
               // the state after the claim.
               getClockInDetail()
           }
        }, error = {})


    }
}
