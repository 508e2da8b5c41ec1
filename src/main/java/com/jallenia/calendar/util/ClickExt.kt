/*
 * Keeps the time of the last accepted tap in the view's tag under R.id.click_last_time, so the
 * throttle lasts as long as the view does. setOnClickListener replaces any earlier listener. With
 * 500 ms, taps at 0, 300 and 600 ms run the action at 0 and at 600.
 */
package com.jallenia.calendar.util

import android.view.View
import com.jallenia.calendar.R

/**
 * Click listener that drops taps coming within [interval] ms of the last handled one.
 */
fun View.clickNoRepeat(interval: Long = 500L, action: (View) -> Unit) {
    setOnClickListener {
        val now = System.currentTimeMillis()
        val last = getTag(R.id.click_last_time) as? Long ?: 0L
        if (now - last >= interval) {
            setTag(R.id.click_last_time, now)
            action(it)
        }
    }
}
