/*
 * Logcat wrappers; the one-argument forms use the fixed tag jallenia.
 */
package com.jallenia.base.util

import android.util.Log

object LogUtil {
    private const val TAG = "jallenia"

    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
