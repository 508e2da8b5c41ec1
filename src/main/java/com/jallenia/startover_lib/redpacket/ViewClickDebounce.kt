/*
 * Each click call installs a listener whose last-accepted time lives in its own captured local, so
 * every call starts a fresh window.
 */
package com.jallenia.startover_lib.redpacket

import android.os.SystemClock
import android.view.View

/**
 * Click listener that ignores clicks within [interval] ms of the last accepted one.
 */
object ViewClickDebounce {
    fun click(view: View, interval: Long, action: () -> Unit) {
        // 0 marks that no click has been accepted yet. With interval 500, clicks at 1000 and 1400
        // run the action once, and a click at 1500 runs it again.
        var last = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (last == 0L || now - last >= interval) {
                last = now
                action()
            }
        }
    }
}
