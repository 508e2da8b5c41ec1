/*
 * Writes each event to logcat under the "Analytics" tag. The three event methods differ only in
 * the prefix they log. recordException logs at error level, with the message and the throwable's
 * stack trace.
 */
package com.jallenia.calendar.util

import android.util.Log

/**
 * Event analytics. Log only: stands in for the Umeng statistics SDK, which is not available here.
 */
object Analytics {
    private const val TAG = "Analytics"

    fun onEvent(event: String) {
        Log.d(TAG, "onEvent $event")
    }

    fun trackEvent(event: String) {
        Log.d(TAG, "trackEvent $event")
    }

    fun logEvent(event: String) {
        Log.d(TAG, "logEvent $event")
    }

    fun recordException(throwable: Throwable, msg: String) {
        Log.e(TAG, msg, throwable)
    }
}
