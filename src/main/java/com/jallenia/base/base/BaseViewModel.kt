/*
 * Gives each ViewModel a lazily built repository and a launch helper that runs work off the main
 * thread inside viewModelScope. That work is therefore cancelled when the ViewModel is cleared.
 */
package com.jallenia.base.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jallenia.base.ext.getClazz
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel基类：注入Repository
 */
open class BaseViewModel<R> : ViewModel() {

    /**
     * Built reflectively on first access, so R needs a no-argument constructor.
     */
    val mRepository: R by lazy {
        getClazz<Class<R>>(this).getDeclaredConstructor().newInstance()
    }

    /**
     * Runs [block] on the IO dispatcher, then [onSuccess] with its result, or [onError] with what
     * it threw, on the main thread.
     */
    fun <T> launch(
        block: suspend CoroutineScope.() -> T,
        onSuccess: suspend CoroutineScope.(T) -> Unit = {},
        onError: suspend CoroutineScope.(Throwable) -> Unit = {}
    ): Job = viewModelScope.launch {
        val result = try {
            withContext(Dispatchers.IO) { block() }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so clearing the ViewModel ends the coroutine quietly
            // instead of reaching onError.
            throw e
        } catch (e: Throwable) {
            onError(e)
            return@launch
        }
        // onSuccess runs outside the try, so an exception it throws is not sent to onError.
        onSuccess(result)
    }
}
