/*
 * Backs a phone-binding screen with two one-shot operations, sending a code and committing phone
 * plus code. Each exposes its outcome as read-only LiveData over a private MutableLiveData. Each
 * call launches in viewModelScope, so the work is cancelled when the view model is cleared.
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

class BindPhoneViewModel : BaseViewModel<BaseRepository<*>>() {
    private val sendCodeData:MutableLiveData<Boolean> = MutableLiveData()
    val sendCodeResult: LiveData<Boolean> = sendCodeData
    //绑定手机号码
    private val commitData:MutableLiveData<Boolean> = MutableLiveData()
    val commitResult: LiveData<Boolean> = commitData

    fun doCommitContent(phone:String, code:String) {
        viewModelScope.launch {
            // The block runs on the IO dispatcher and is awaited, so the result is assigned back
            // on viewModelScope's main dispatcher, where setting value is allowed.
            async(Dispatchers.IO) {
                //todo 提交数据
                true
            }.await().also {
                commitData.value = it
            }
        }
    }

    fun doSendCode(phone: String) {
        viewModelScope.launch {
            async(Dispatchers.IO) {
                //todo 发送验证码
                true
            }.await().also {
                sendCodeData.value = it
            }
        }
    }
}
