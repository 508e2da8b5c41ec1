/*
 * Pass the Application to init before any call to getApp, or reading the lateinit property throws.
 */
package com.jallenia.base.util

import android.app.Application

/**
 * Holds the Application for code that has no Context of its own.
 */
class Utils {
    companion object {
        private lateinit var app: Application

        fun init(application: Application) {
            app = application
        }

        fun getApp(): Application {
            return app
        }
    }
}
