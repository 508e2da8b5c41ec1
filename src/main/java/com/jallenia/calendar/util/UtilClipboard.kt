/*
 * Copies plain text to the system clipboard under a null label, replacing the current clip.
 */
package com.jallenia.calendar.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object UtilClipboard {
    /** Puts text on the system clipboard. */
    fun copy(context: Context, text: String) {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        manager.setPrimaryClip(ClipData.newPlainText(null, text))
    }
}
