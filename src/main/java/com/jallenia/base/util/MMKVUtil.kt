/*
 * Save and get over the default MMKV instance, choosing the encoder or decoder by the value's
 * type.
 */
package com.jallenia.base.util

import com.tencent.mmkv.MMKV

/**
 * Key-value store over MMKV (initialised in AppConfig).
 */
object MMKVUtil {

    /**
     * Fetched on each access, which requires MMKV to be initialised before the first call.
     */
    private val mmkv: MMKV
        get() = MMKV.defaultMMKV()

    fun save(key: String, value: Any?) {
        when (value) {
            // Saving null deletes the key; types outside this list are stored as their toString
            // text.
            null -> mmkv.removeValueForKey(key)
            is String -> mmkv.encode(key, value)
            is Int -> mmkv.encode(key, value)
            is Long -> mmkv.encode(key, value)
            is Float -> mmkv.encode(key, value)
            is Double -> mmkv.encode(key, value)
            is Boolean -> mmkv.encode(key, value)
            else -> mmkv.encode(key, value.toString())
        }
    }

    /**
     * The stored value of the default's type, or the default when the key is absent.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, defaultValue: T): T {
        // The default's runtime type picks the decoder, so get("idiom_daily_limit", 0) decodes an
        // Int; a default of any other type is returned without reading.
        return when (defaultValue) {
            is String -> mmkv.decodeString(key, defaultValue) ?: defaultValue
            is Int -> mmkv.decodeInt(key, defaultValue)
            is Long -> mmkv.decodeLong(key, defaultValue)
            is Float -> mmkv.decodeFloat(key, defaultValue)
            is Double -> mmkv.decodeDouble(key, defaultValue)
            is Boolean -> mmkv.decodeBool(key, defaultValue)
            else -> defaultValue
        } as T
    }
}
