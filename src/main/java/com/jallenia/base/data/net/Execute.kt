/*
 * Wraps a suspend ApiService call in a Result, so callers branch on Success, Failure or Error
 * instead of catching exceptions.
 */
package com.jallenia.base.data.net

import com.jallenia.base.constants.Constants
import kotlinx.coroutines.CancellationException

/**
 * Runs one API call: code 200 gives Success, any other code Failure, a thrown exception Error.
 */
suspend fun <T> execute(block: suspend () -> BaseResponse<T>): Result<T> {
    return try {
        val response = block()
        if (response.code == Constants.HTTP_CODE_REQUEST_SUCCESS) {
            Result.Success(response.data)
        } else {
            Result.Failure(response.msg ?: "", response.code)
        }
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation still propagates; otherwise the general catch
        // below would turn it into Error.
        throw e
    } catch (e: Exception) {
        Result.Error(e)
    }
}
