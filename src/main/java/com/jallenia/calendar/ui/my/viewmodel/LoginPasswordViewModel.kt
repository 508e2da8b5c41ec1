/*
 * Exposes a Boolean result for setting a login password; doSetPassword launches in viewModelScope
 * and publishes what an IO block returns.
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

class LoginPasswordViewModel : BaseViewModel<BaseRepository<*>>() {

    private val passwordResult = MutableLiveData<Boolean>()
    val passwordResultLiveData: LiveData<Boolean> = passwordResult

    
    fun doSetPassword(password: String) {
        viewModelScope.launch {
            val async = async(Dispatchers.IO) {
                // The block does not use password and yields true, so every call publishes true.
                true
            }
            val await = async.await()
            // Assigned after await on the main dispatcher of viewModelScope.
            passwordResult.value = await
        }
    }



}
