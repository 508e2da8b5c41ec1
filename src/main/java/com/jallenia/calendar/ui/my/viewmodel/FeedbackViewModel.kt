/*
 * Sends the user's feedback text to the server and reports the outcome as a Boolean.
 * doCommitContent builds the request on the IO dispatcher and wraps the call in execute. Back in
 * viewModelScope it maps each Result case onto commitResult, and it shows a toast for the two
 * failure cases.
 */
package com.jallenia.calendar.ui.my.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 意见反馈
 */
class FeedbackViewModel : BaseViewModel<BaseRepository<*>>() {

    /**
     * Set only after the await in doCommitContent, on the main dispatcher, where setValue is
     * allowed; true means Success and false means either other case.
     */
    private val commitResult = MutableLiveData<Boolean>()
    val commitResultLiveData: LiveData<Boolean> = commitResult


    fun doCommitContent(content: String) {
        viewModelScope.launch {

            val resultDeferred = async(Dispatchers.IO) {
                val params = HashMap<String, String>()
                params["content"] = content
                execute {
                    api.doFeedBack2(params)
                }
            }

            // Failure shows the server's message as it is; Error logs the throwable's message and
            // shows a fixed text instead.
            when (val result = resultDeferred.await()) {
                is Result.Success -> {
                    commitResult.value = true
                }

                is Result.Failure -> {
                    commitResult.value = false
                    ToastUtil.showShort(result.errorMsg)
                }

                is Result.Error -> {
                    commitResult.value = false
                    LogUtil.d("Error", result.throwable.message ?: "")
                    ToastUtil.showShort("数据出现点问题")
                }
            }

        }
    }



}
