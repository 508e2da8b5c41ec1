/*
 * Commits a nickname on the IO dispatcher after a one-second wait, then publishes the returned
 * string to observers of nickname.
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

class NicknameViewModel : BaseViewModel<BaseRepository<*>>(){
    private val nicknameData = MutableLiveData<String>()
    val nickname: LiveData<String> = nicknameData


    fun doCommitContent(context: Context) {
        viewModelScope.launch {
            val result = async(Dispatchers.IO){
                // The delay suspends without blocking an IO thread, so overlapping calls each
                // finish about one second after they start.
                delay(1000)

                return@async ""
            }.await()
            // Every finished call sets a value, so observers are notified even when the same
            // string is set twice.
            nicknameData.value = result
        }
    }

}
