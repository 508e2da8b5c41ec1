/*
 * Forwards ad-show events to adShowListener, doing nothing while the listener is null.
 */
package com.jallenia.tools.ad

import android.app.Activity

/** Hooks the host app may set to hear about tools ads. */
object ToolsCallbacks {
    var adShowListener: ((Activity) -> Unit)? = null

    fun onAdShow(activity: Activity) {
        adShowListener?.invoke(activity)
    }
}
