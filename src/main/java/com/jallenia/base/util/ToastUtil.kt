/*
 * Shows short or long toasts with the Application context, routing every call through show so that
 * a call made off the main thread is posted to it.
 */
package com.jallenia.base.util

import android.os.Handler
import android.os.Looper
import android.widget.Toast

object ToastUtil {
    private val handler = Handler(Looper.getMainLooper())

    fun showShort(msg: String) {
        show(msg, Toast.LENGTH_SHORT)
    }

    fun showLong(msg: String) {
        show(msg, Toast.LENGTH_LONG)
    }

    // Toasts need the main thread; calls from other threads are posted to it.
    private fun show(msg: String, duration: Int) {
        // Looper.myLooper() is null on a thread without a looper, so such calls also take the
        // posting branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(Utils.getApp(), msg, duration).show()
        } else {
            handler.post { Toast.makeText(Utils.getApp(), msg, duration).show() }
        }
    }
}
