/*
 * Runs the forgotten-password flow for a screen that observes three LiveData results. Each public
 * method launches a coroutine in viewModelScope, does its work inside an async block on the IO
 * dispatcher, awaits it, and then sets its own LiveData on the main dispatcher. sendCode and
 * resetPassword call the API through execute, which returns a Result: Success posts true, and
 * Failure or Error posts false and shows a toast. The flows share no state, and the code needs no
 * order between calls.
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
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ForgetPasswordViewModel : BaseViewModel<BaseRepository<*>>() {

    private val mutableAccountResult = MutableLiveData<String>()
        val accountResult: LiveData<String> get() = mutableAccountResult
    /**
     * The async block returns the account string itself, so observers receive exactly what was
     * passed: "abc" arrives as "abc".
     */
    fun findAccount(account: String) {
        viewModelScope.launch {
            val res = async(Dispatchers.IO) {
                account
            }.await()
            // Setting value directly works because viewModelScope resumes on the main dispatcher
            // after await.
            mutableAccountResult.value = res
        }
    }

    private val mutableSendCodeResult= MutableLiveData<Boolean>()
        val sendCodeResult:LiveData<Boolean> get() = mutableSendCodeResult
    fun sendCode(phone:String){
        viewModelScope.launch {
            val res = async(Dispatchers.IO) {
                val params = HashMap<String, String>()
                params["mobile"] = phone

                // execute turns the call into a Result, and the when below handles each of its
                // three subtypes.
                execute { getApi().sendMobileCode(params) }
            }.await()
            when(res){

                is Result.Success -> {
                    mutableSendCodeResult.value = true
                }
                is Result.Failure -> {
                    mutableSendCodeResult.value = false
                    ToastUtil.showShort(res.errorMsg)
                }
                is Result.Error -> {
                    mutableSendCodeResult.value = false
                    // A throwable with no message logs an empty string because of orEmpty.
                    LogUtil.d("Error",res.throwable.message.orEmpty())
                    ToastUtil.showShort("数据出现点问题")
                }
            }
        }
    }

    private val mutableResetResult= MutableLiveData<Boolean>()
    val resetResult:LiveData<Boolean> get() = mutableResetResult
    fun resetPassword(phone:String,password:String,code:String){
        viewModelScope.launch {
            val res = async(Dispatchers.IO) {
                val params = HashMap<String, String>()
                params["mobile"] = phone
                params["password"] = password
                // The server receives the phone, new password and verification code together under
                // these three keys.
                params["verifyCode"] = code

                execute { getApi().doLoginResetPassword(params) }
            }.await()
            when(res){

                is Result.Success -> {

                    mutableResetResult.value = true
                }
                is Result.Failure -> {
                    mutableResetResult.value = false
                    // Failure shows the server's own errorMsg, while Error below shows a fixed
                    // text.
                    ToastUtil.showShort(res.errorMsg)
                }
                is Result.Error -> {
                    mutableResetResult.value = false
                    LogUtil.d("Error",res.throwable.message.orEmpty())
                    ToastUtil.showShort("数据出现点问题")
                }
            }
        }
    }
}
