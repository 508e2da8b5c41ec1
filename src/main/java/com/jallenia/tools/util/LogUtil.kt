/*
 * Debug logging through android.util.Log, with a default tag for calls that give none.
 */
package com.jallenia.tools.util

import android.util.Log

object LogUtil {
    private const val TAG = "ToolsLib"

    fun d(msg: String) = d(TAG, msg)

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
