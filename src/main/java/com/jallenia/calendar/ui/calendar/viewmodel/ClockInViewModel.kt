/*
 * Reads the clock-in status and claims clock-in points through the API, publishing the status in
 * clockInInfoLiveData. A successful claim triggers getClockInDetail, so observers see the updated
 * status. Errors and non-Success results leave the LiveData untouched.
 */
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
                // The request is sent with an empty parameter map.
                val map = hashMapOf<String, String>()
                getApi().checkClockIn(map)
            }
        }, onSuccess = {
            if (it is Result.Success) {
                clockInInfoLiveData.value = it.data
            }
        }, onError = {})

    }

    fun receivePoint() {
        launch(block = {
            execute{
                val map = hashMapOf<String, String>()
                getApi().receiveClockInPoint(map)
            }
        }, onSuccess = {
           if(it is Result.Success){
               // Reload the status after a successful claim.
               getClockInDetail()
           }
        }, onError = {})


    }
}
