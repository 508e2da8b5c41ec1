/*
 * Reads typed values from one private preferences file, which is opened lazily on first use.
 */
package com.jallenia.tools.util

import android.content.Context
import com.jallenia.tools.ToolsLib

/** Small key-value store of the tools library: the app's shared preferences "cache" (CacheUtil). */
object KeyValueStore {
    private val sp by lazy { ToolsLib.app.getSharedPreferences("cache", Context.MODE_PRIVATE) }

    /**
     * The default's runtime type picks the getter, so it must match the type stored under key. A
     * missing key returns the default unchanged, and any other default type is read as a string.
     */
    fun get(key: String, default: Any): Any {
        if (!sp.contains(key)) return default
        return when (default) {
            is Boolean -> sp.getBoolean(key, default)
            is Int -> sp.getInt(key, default)
            is Long -> sp.getLong(key, default)
            is Float -> sp.getFloat(key, default)
            else -> sp.getString(key, default.toString()) ?: default
        }
    }
}
