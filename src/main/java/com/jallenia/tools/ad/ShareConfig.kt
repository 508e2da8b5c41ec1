/*
 * Stores one optional ShareHandler; setting null clears it, and callers get null back until a
 * handler is set.
 */
package com.jallenia.tools.ad

/** Share hook set by the host app (e.g. WeChat share); none by default. */
object ShareConfig {
    interface ShareHandler {
        fun shareImage(url: String)
    }

    private var handler: ShareHandler? = null

    fun setShareHandler(handler: ShareHandler?) {
        this.handler = handler
    }

    fun getShareHandler(): ShareHandler? = handler
}
