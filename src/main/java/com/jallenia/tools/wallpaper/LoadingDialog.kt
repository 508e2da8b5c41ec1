/*
 * Loading dialog that cannot be closed by back or by an outside tap, so the code that shows it
 * must dismiss it.
 */
package com.jallenia.tools.wallpaper

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.jallenia.tools.R

/** Modal progress dialog with an optional message. */
class LoadingDialog(context: Context) : Dialog(context) {
    init {
        setContentView(R.layout.tools_dialog_loading)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    fun show(msg: String) {
        // The text persists, so a later plain show() keeps the last message.
        findViewById<TextView>(R.id.tv_loading_msg).text = msg
        show()
    }
}
