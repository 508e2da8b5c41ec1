/*
 * Holds one activity callback, a no-op until set; each setCallback replaces the last, and
 * getCallback returns whatever is current.
 */
package com.jallenia.tools.ad

import android.app.Activity

/** Callback the host app may set; the head-image browser hands itself to it when an ad shows. */
object ActivityCallbackHolder {
    private var callback: (Activity) -> Unit = {}

    fun setCallback(callback: (Activity) -> Unit) {
        this.callback = callback
    }

    fun getCallback(): (Activity) -> Unit = callback
}
