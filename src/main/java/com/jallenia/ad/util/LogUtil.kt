/*
 * Passes straight through to android.util.Log; callers supply the tag, except the one-argument e,
 * which logs under the module tag "SQAd".
 */
package com.jallenia.ad.util

import android.util.Log

/**
 * 广告模块日志
 */
object LogUtil {
    private const val TAG = "SQAd"

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun w(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    fun e(msg: String) {
        Log.e(TAG, msg)
    }

    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
