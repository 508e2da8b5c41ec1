/*
 * Process-wide singleton that only records, in started, that start was called; started goes from
 * false to true once and cannot be set back from outside.
 */
package com.jallenia.tools.ad

import android.app.Activity

/**
 * Start of the third-party SDKs once the user has accepted the agreement. The tools library has
 * no such SDK in this build; it only records that the start happened.
 */
class AppInitializer private constructor() {
    var started = false
        private set

    fun start(activity: Activity) {
        started = true
    }

    companion object {
        private val single by lazy { AppInitializer() }

        @JvmStatic
        fun getInstance(): AppInitializer = single
    }
}
