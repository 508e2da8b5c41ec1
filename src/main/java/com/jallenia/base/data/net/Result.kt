/*
 * Failure and Error extend Result<Nothing>, so through covariance they fit any Result<T>;
 * onSuccess returns this, so calls can be chained.
 */
package com.jallenia.base.data.net

/**
 * 接口结果：成功、业务失败（code不为200）或异常
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Failure(val errorMsg: String, val code: Int) : Result<Nothing>()
    data class Error(val throwable: Throwable) : Result<Nothing>()

    fun onSuccess(action: (T) -> Unit): Result<T> {
        if (this is Success) action(data)
        return this
    }
}
