/*
 * Shows a short toast from any thread, posting to the main looper when called off it; it uses the
 * application context, so no activity is needed.
 */
package com.jallenia.tools.util

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.jallenia.tools.ToolsLib

object ToastUtil {
    fun show(msg: String) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ToolsLib.app, msg, Toast.LENGTH_SHORT).show()
        } else {
            Handler(Looper.getMainLooper()).post { Toast.makeText(ToolsLib.app, msg, Toast.LENGTH_SHORT).show() }
        }
    }
}
