/*
 * Stores String and Boolean values in a private preferences file, fetched through Utils.getApp()
 * on each call.
 */
package com.jallenia.base.util

import android.content.Context
import android.content.SharedPreferences

/**
 * Plain values kept in the SharedPreferences file "cache".
 */
object CacheUtil {

    private val prefs: SharedPreferences
        get() = Utils.getApp().getSharedPreferences("cache", Context.MODE_PRIVATE)

    /**
     * "" when the key was never written.
     */
    fun getSharedPreferences(key: String): String {
        return prefs.getString(key, "") ?: ""
    }

    fun updateSharedPreferences(key: String, value: String) {
        // apply writes to disk asynchronously, but the next read sees the new value at once.
        prefs.edit().putString(key, value).apply()
    }

    fun getSharedPreferencesBoolean(key: String, defaultValue: Boolean): Boolean {
        return prefs.getBoolean(key, defaultValue)
    }

    fun updateSharedPreferencesBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }
}
