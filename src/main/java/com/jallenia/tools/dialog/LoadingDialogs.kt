/*
 * Creates and shows a LoadingDialog for an activity; the caller keeps the returned dialog to
 * dismiss it.
 */
package com.jallenia.tools.dialog

import android.app.Activity
import android.app.Dialog
import com.jallenia.tools.wallpaper.LoadingDialog

object LoadingDialogs {
    /** A loading dialog, already showing. */
    fun createDialog(activity: Activity): Dialog {
        val dialog = LoadingDialog(activity)
        dialog.show()
        return dialog
    }
}
