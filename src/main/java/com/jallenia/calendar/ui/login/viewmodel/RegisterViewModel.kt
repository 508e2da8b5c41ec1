/*
 * Handles phone registration and verification-code requests, exposing each outcome as a LiveData
 * boolean. Each call builds a parameter map and runs the request on the IO dispatcher through
 * execute. Back in viewModelScope, the returned Result is split into true for Success and false
 * otherwise, and a toast is shown on failure. On successful registration, the response data goes
 * to UserInfoManager.loginSuccess before the true flag is posted. The two flows share no state and
 * can be called in any order.
 */
package com.jallenia.calendar.ui.login.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.ToastUtil
import com.jallenia.calendar.util.CalendarTextUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class RegisterViewModel : BaseViewModel<BaseRepository<*>>() {
    /**
     * Kept private so only this class writes results, while views observe the read-only
     * registerResultData.
     */
    private val _registerResult = MutableLiveData<Boolean>()
    val registerResultData: LiveData<Boolean> = _registerResult

    private val _sendCodeResult = MutableLiveData<Boolean>()
    val sendCodeResultData: LiveData<Boolean> = _sendCodeResult

    fun doRegister(phone: String, password: String, code: String) {
        viewModelScope.launch {
            // await resumes in viewModelScope, which runs on the main thread, so assigning .value
            // in the branches below is allowed.
            async(Dispatchers.IO) {
                val paramMap = HashMap<String, String>()
                paramMap["realChannel"] = CalendarTextUtil.getRealChannel()
                paramMap["mobile"] = phone
                paramMap["password"] = password
                paramMap["verifyCode"] = code
                // execute wraps the call in a Result, where Failure carries the server's errorMsg
                // and Error carries a thrown exception.
                execute { getApi().doLoginRegister(paramMap) }
            }.await().let {
                when (it) {
                    is Result.Success -> {
                        //持久化的处理
                        UserInfoManager.loginSuccess(it.data)
                        _registerResult.value = true
                    }
                    is Result.Failure -> {
                        _registerResult.value = false
                        ToastUtil.showShort(it.errorMsg)
                    }
                    is Result.Error -> {
                        _registerResult.value = false
                        // A null exception message is logged as an empty string.
                        LogUtil.d("Error", it.throwable.message ?: "")
                        ToastUtil.showShort("数据出现点问题")
                    }
                }
            }

        }

    }

    /**
     * Follows the same flow as doRegister, but sends only the mobile number and stores nothing on
     * success.
     */
    fun doSendCode(phone: String) {
        viewModelScope.launch {
            async(Dispatchers.IO) {
                val paramMap = HashMap<String, String>()
                paramMap["mobile"] = phone
                execute { getApi().sendMobileCode(paramMap) }
            }.await().let {
                when (it) {
                    is Result.Success -> {
                        _sendCodeResult.value = true
                    }
                    is Result.Failure -> {
                        _sendCodeResult.value = false
                        ToastUtil.showShort(it.errorMsg)
                    }
                    is Result.Error -> {
                        _sendCodeResult.value = false
                        LogUtil.d("Error", it.throwable.message ?: "")
                        ToastUtil.showShort("数据出现点问题")
                    }
                }
            }

        }

    }

}
