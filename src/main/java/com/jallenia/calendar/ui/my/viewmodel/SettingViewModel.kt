/*
 * Builds the settings menu rows and runs two account calls, exposing the results through items and
 * loginResult. Each method launches in viewModelScope, does its work in async(Dispatchers.IO),
 * then awaits and sets LiveData back on viewModelScope's main dispatcher. The account calls map
 * Result the same way: Success stores the returned data with UserInfoManager.loginSuccess and
 * emits true, while Failure and Error emit false and show a toast.
 */
package com.jallenia.calendar.ui.my.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.ToastUtil
import com.jallenia.calendar.ui.my.adapter.SettingModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class SettingViewModel : BaseViewModel<BaseRepository<*>>() {
    /**
     * Mutable backing field kept private so that only this class can emit rows; observers see the
     * read-only items.
     */
    private val mutableItems = MutableLiveData<List<SettingModel>>()
    val items: LiveData<List<SettingModel>> = mutableItems

    /**
     * Emits true or false once per cancelLogin or doLoginOut call, after the server call finishes.
     */
    private val mutableLoginResult = MutableLiveData<Boolean>()
    val loginResult: LiveData<Boolean> = mutableLoginResult

    fun doGetItemList(context: Context) {
        viewModelScope.launch {
            async(Dispatchers.IO) {
                val itemModels = mutableListOf<SettingModel>()
                // Rows keep this insertion order. The float arrays put nonzero values in the first
                // row's first two slots and in the third row's last two. The fourth row uses
                // SettingModel's shorter constructor form.
                itemModels.add(SettingModel("隐私条款", 0, "", floatArrayOf(11f, 11f, 0f, 0f)))
                itemModels.add(SettingModel("用户协议", 1, "", floatArrayOf(0f, 0f, 0f, 0f)))
                itemModels.add(SettingModel("建议反馈", 2, "", floatArrayOf(0f, 0f, 11f, 11f)))
                itemModels.add(SettingModel("客服QQ", 4))

                itemModels
            }.await().let {
                // Runs after await, back on viewModelScope's main dispatcher, so setting value
                // directly is allowed there.
                mutableItems.value = it
            }
        }
    }

    fun cancelLogin() {
        viewModelScope.launch {
            val result = async(Dispatchers.IO) {
                // execute turns the API response into a Success, Failure or Error Result.
                execute {
                    val logoutRequest = HashMap<String, String>()
                    api.cancelLogin(logoutRequest)
                }
            }.await()

            when (result) {
                is Result.Success -> {
                    // Even on success, the data returned by cancelLogin is stored as the current
                    // login.
                    UserInfoManager.loginSuccess(result.data)
                    mutableLoginResult.value = true
                }

                is Result.Failure -> {
                    mutableLoginResult.value = false
                    ToastUtil.showShort(result.errorMsg)
                }

                is Result.Error -> {
                    mutableLoginResult.value = false
                    // Logs an empty string when the throwable has no message.
                    LogUtil.d("Error", result.throwable.message ?: "")
                    ToastUtil.showShort("数据出现点问题")
                }
            }
        }
    }

    // Logging out registers a fresh tourist account and signs in with it.
    fun doLoginOut() {
        viewModelScope.launch {
            val result = async(Dispatchers.IO) {
                execute {
                    val logoutRequest = HashMap<String, String>()
                    // The request map is sent empty.
                    api.doRegisterTourist(logoutRequest)
                }
            }.await()

            when (result) {
                is Result.Success -> {
                    UserInfoManager.loginSuccess(result.data)
                    mutableLoginResult.value = true
                }

                is Result.Failure -> {
                    mutableLoginResult.value = false
                    ToastUtil.showShort(result.errorMsg)
                }

                is Result.Error -> {
                    mutableLoginResult.value = false
                    LogUtil.d("Error", result.throwable.message ?: "")
                    ToastUtil.showShort("数据出现点问题")
                }
            }
        }
    }
}
