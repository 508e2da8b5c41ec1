/*
 * Sends the fixed event name app_resume through Analytics.onEvent, which only logs it.
 */
package com.jallenia.calendar.util

/** Reports the app coming back to the foreground (analytics stand-in). */
object AppResumeTracker {
    fun onAppResume() = Analytics.onEvent("app_resume")
}
