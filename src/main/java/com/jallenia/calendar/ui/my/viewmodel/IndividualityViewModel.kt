/*
 * Exposes a LiveData string that doCommitContent fills after a one-second wait on the IO
 * dispatcher; the context argument is not read.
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

/**
 * 修改个性化定制
 */
class IndividualityViewModel : BaseViewModel<BaseRepository<*>>() {

    private val resultText = MutableLiveData<String>()
    val resultTextLiveData: LiveData<String> = resultText


    fun doCommitContent(context: Context) {
        viewModelScope.launch {
            val async = async(Dispatchers.IO) {
                // The delay suspends inside the IO coroutine, so the main thread keeps running
                // while the caller waits.
                delay(1000)
                ""
            }
            val await = async.await()
            // Assigned after await, back on viewModelScope's main dispatcher, as setValue
            // requires.
            resultText.value = await
        }
    }



}
