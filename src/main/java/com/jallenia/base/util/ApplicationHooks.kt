package com.jallenia.base.util

import android.app.Application

/**
 * Application-wide hooks, installed once from AppConfig.
 */
object ApplicationHooks {
    var application: Application? = null
        private set

    fun install(app: Application) {
        if (application == null) {
            application = app
        }
    }
}
