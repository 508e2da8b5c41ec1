/*
 * Registers one lifecycle listener per Application; the listener spots returns from the background
 * and shows the splash again.
 */
package com.jallenia.base.util

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.jallenia.ad.util.ReSplashHelper
import com.jallenia.calendar.ui.splash.FrontActivity

/**
 * Application-wide hooks, installed once from AppConfig.
 */
object ApplicationHooks {
    var application: Application? = null
        private set

    fun install(app: Application) {
        // Identity check, so a repeated install with the same app does not register a second
        // listener.
        if (application !== app) {
            application = app
            app.registerActivityLifecycleCallbacks(BackgroundReturn())
        }
    }

    /**
     * Counts started activities. When the app comes back from the background it marks a re-splash
     * and opens the hot-launch splash (FrontActivity) over the returning screen.
     */
    private class BackgroundReturn : Application.ActivityLifecycleCallbacks {
        private var started = 0
        private var inBackground = false

        /**
         * Example: pressing Home stops the last activity, started goes from 1 to 0 and
         * inBackground becomes true. Reopening starts that activity, started goes from 0 to 1, and
         * FrontActivity opens over it.
         */
        override fun onActivityStarted(activity: Activity) {
            started++
            if (started == 1 && inBackground) {
                inBackground = false
                // When FrontActivity itself is the returning screen, nothing is launched, which
                // avoids a splash on top of the splash.
                if (activity is FrontActivity) return
                ReSplashHelper.setReSplash(true)
                // The launch depends on ReSplashHelper reporting a re-splash after it has been
                // set.
                if (ReSplashHelper.isReSplash()) {
                    activity.startActivity(Intent(activity, FrontActivity::class.java))
                }
            }
        }

        override fun onActivityStopped(activity: Activity) {
            started--
            // Leaving by back (finishing) or rotating is not a trip to the background.
            if (started == 0 && !activity.isFinishing && !activity.isChangingConfigurations) {
                inBackground = true
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
