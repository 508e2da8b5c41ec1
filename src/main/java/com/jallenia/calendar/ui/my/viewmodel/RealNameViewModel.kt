/*
 * Waits one second on the IO dispatcher, then publishes that task's string to observers through
 * the read-only result LiveData.
 */
package com.jallenia.calendar.ui.my.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RealNameViewModel : BaseViewModel<BaseRepository<*>>() {
    /**
     * Only this class writes it; observers read it through result.
     */
    private val mutableResult = MutableLiveData<String>()
    val result: LiveData<String>
        get() = mutableResult

    // 提交实名信息
    fun doCommitContent(context: Context) {
        viewModelScope.launch {
            val task = async(Dispatchers.IO) {
                delay(1000)
                ""
            }
            // Awaiting suspends without blocking; viewModelScope resumes on the main thread, so
            // setting value directly below is allowed.
            val result = task.await()

            //通知
            mutableResult.value = result
        }
    }
}
