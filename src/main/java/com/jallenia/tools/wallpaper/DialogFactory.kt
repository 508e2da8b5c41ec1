/*
 * Builds plain message dialogs from one shared layout and sets the text from a string resource.
 * Each dialog is shown at once and returned so the caller can dismiss it.
 */
package com.jallenia.tools.wallpaper

import android.app.Activity
import android.app.Dialog
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.jallenia.tools.R

object DialogFactory {
    /** Shown while the storage permission is asked for; the caller dismisses it. */
    fun showPermissionTipsDialog(activity: FragmentActivity): Dialog {
        // A plain Dialog keeps the default cancel behaviour, so back or an outside tap can also
        // close it.
        val dialog = Dialog(activity)
        dialog.setContentView(R.layout.tools_dialog_message)
        dialog.findViewById<TextView>(R.id.tv_dialog_message).setText(R.string.tools_storage_permission_tips)
        dialog.show()
        return dialog
    }

    /** Result of setting a wallpaper: [failed] true shows the failure text. */
    fun create(activity: Activity, failed: Boolean): Dialog {
        val dialog = Dialog(activity)
        dialog.setContentView(R.layout.tools_dialog_message)
        dialog.findViewById<TextView>(R.id.tv_dialog_message)
            .setText(if (failed) R.string.tools_wallpaper_set_failed else R.string.tools_wallpaper_set_success)
        dialog.show()
        return dialog
    }
}
