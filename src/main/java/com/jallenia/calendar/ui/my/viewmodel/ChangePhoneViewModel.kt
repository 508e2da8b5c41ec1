/*
 * Loads the user's phone number for a change-phone screen and publishes it through the read-only
 * phone LiveData, whose private MutableLiveData only this class writes.
 */
package com.jallenia.calendar.ui.my.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ChangePhoneViewModel : BaseViewModel<BaseRepository<*>>(){
    private val phoneData:MutableLiveData<String> = MutableLiveData()
    val phone: LiveData<String> = phoneData

    fun doGetPhone() {
        viewModelScope.launch {
            async(Dispatchers.IO) {
                //todo 获取用户信息
                "180****9999"
            }.await().also {
                // Assigned after awaiting the IO block, back on viewModelScope's main dispatcher,
                // so setting value is legal here.
                phoneData.value = it
            }
        }
    }


}
