/*
 * Drives a login screen: it requests SMS verification codes and runs three kinds of login against
 * the api, reporting each outcome through LiveData. Every public method follows one path: launch
 * on viewModelScope, build a string map of request fields, run the api call inside execute on
 * Dispatchers.IO, await it, then branch on the Result subtype. All three logins publish to one
 * shared stream, so an observer cannot tell which method produced a value.
 */
package com.jallenia.calendar.ui.login.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.api
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class LoginViewModel : BaseViewModel<BaseRepository<*>>() {
    /**
     * Written only in the branches after await, which run on viewModelScope's main dispatcher;
     * setting value from the IO block instead would throw.
     */
    private val mutableLoginResult = MutableLiveData<Boolean>()
    val loginResult: LiveData<Boolean> get() = mutableLoginResult

    private val mutableCodeSent = MutableLiveData<Boolean>()
    /**
     * Receives true only on Result.Success of the code request; Failure and Error both publish
     * false.
     */
    val codeSent: LiveData<Boolean> get() = mutableCodeSent

    fun doSendCode(phone: String) {
        viewModelScope.launch {
            // The await suspends the launched coroutine without blocking the main thread while the
            // request runs on IO.
            val response = async(Dispatchers.IO) {
                val data = hashMapOf<String, String>(
                    "mobile" to phone
                )
                execute {
                    api.sendMobileCode(data)
                }
            }.await()

            // Failure carries an errorMsg that is shown to the user as is, while Error carries a
            // throwable that is only logged.
            when (response) {
                is Result.Success -> {
                    mutableCodeSent.value = true
                }

                is Result.Failure -> {
                    mutableCodeSent.value = false
                    ToastUtil.showShort(response.errorMsg)
                }

                is Result.Error -> {
                    mutableCodeSent.value = false
                    // A null throwable message is logged as an empty string, and the user sees a
                    // fixed message rather than the raw error.
                    LogUtil.d("Error", response.throwable.message ?: "")
                    ToastUtil.showShort("数据出现点问题")
                }
            }
        }
    }

    fun doSmsLogin(
        phone: String,
        code: String
    ) {
        // Each call launches an independent coroutine, so two quick calls both run and publish in
        // completion order, not call order.
        viewModelScope.launch {
            val response = async(Dispatchers.IO) {
                val data = hashMapOf<String, String>(
                    "mobile" to phone,
                    "verifyCode" to code
                )
                execute {
                    api.doMobileLogin(data)
                }
            }.await()
            when (response) {

                is Result.Success -> {
                    // 登录成功
                    UserInfoManager.loginSuccess(response.data)
                    // loginSuccess runs first, so an observer reacting to true runs after the
                    // response data has reached UserInfoManager.
                    mutableLoginResult.value = true
                }

                is Result.Failure -> {
                    mutableLoginResult.value = false
                    ToastUtil.showShort(response.errorMsg)
                }

                is Result.Error -> {
                    mutableLoginResult.value = false
                    LogUtil.d("Error", response.throwable.message ?: "")
                    ToastUtil.showShort("数据出现点问题")
                }
            }
        }
    }

    /**
     * Sends only the token under the key accessToken, and publishes to the same loginResult as the
     * other logins.
     */
    fun doOneClickLogin(
        accessToken: String
    ) {
        viewModelScope.launch {
            val response = async(Dispatchers.IO) {
                val data = hashMapOf<String, String>(
                    "accessToken" to accessToken
                )
                execute {
                    api.doMobileCodeLogin(data)
                }
            }.await()

            when (response) {
                is Result.Success -> {
                    // 登录成功
                    UserInfoManager.loginSuccess(response.data)
                    mutableLoginResult.value = true
                }

                is Result.Failure -> {
                    mutableLoginResult.value = false
                    ToastUtil.showShort(response.errorMsg)
                }

                is Result.Error -> {
                    mutableLoginResult.value = false
                    LogUtil.d("Error", response.throwable.message ?: "")
                    ToastUtil.showShort("数据出现点问题")
                }
            }
        }
    }

    fun doPasswordLogin(
        phone: String,
        password: String
    ) {
        viewModelScope.launch {
            // Nothing here validates phone or password, so empty strings reach the api unchanged.
            val response = async(Dispatchers.IO) {
                val data = hashMapOf<String, String>(
                    "mobile" to phone,
                    "password" to password
                )
                execute {
                    api.doLoginPasswordLogin(data)
                }
            }.await()

            when (response) {
                is Result.Success -> {
                    // 登录成功
                    UserInfoManager.loginSuccess(response.data)
                    mutableLoginResult.value = true
                }
                is Result.Failure -> {
                    mutableLoginResult.value = false
                    ToastUtil.showShort(response.errorMsg)
                }
                is Result.Error -> {
                    // The result is set before the toast, so observers receive false even if
                    // showing the toast fails.
                    mutableLoginResult.value = false
                    LogUtil.d("Error", response.throwable.message ?: "")
                    ToastUtil.showShort("数据出现点问题")
                }
            }
        }
    }
}
