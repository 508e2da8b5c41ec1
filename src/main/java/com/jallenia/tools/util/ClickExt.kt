/*
 * Throttled click listeners: each view keeps the time of its last accepted click in its own tag,
 * so views are throttled separately.
 */
package com.jallenia.tools.util

import android.os.SystemClock
import android.view.View
import com.jallenia.tools.R

/** Click listener that ignores a click within [delay] ms of the last accepted one. */
fun View.clickWithTrigger(delay: Long = 600, block: (View) -> Unit) {
    setOnClickListener {
        val last = getTag(R.id.tools_click_time) as? Long ?: 0L
        val now = SystemClock.elapsedRealtime()
        // With delay 600 and taps at 1000, 1400 and 1600 ms, the 1400 tap is dropped without
        // resetting the clock, so the 1600 tap runs.
        if (last == 0L || now - last >= delay) {
            setTag(R.id.tools_click_time, now)
            block(it)
        }
    }
}

fun View.clickWithDebounce(block: (View) -> Unit) = clickWithTrigger(block = block)

fun View.clickDelay(action: () -> Unit) = clickWithTrigger { action() }
