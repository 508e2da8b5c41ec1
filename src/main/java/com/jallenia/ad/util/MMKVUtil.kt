/*
 * Forwards both calls to the base MMKVUtil, so ad keys such as "totalCpm" share one key space with
 * app data.
 */
package com.jallenia.ad.util

/**
 * 广告模块键值存储，与基础库共用同一存储
 */
object MMKVUtil {
    fun get(key: String, defaultValue: Any): Any =
        com.jallenia.base.util.MMKVUtil.get(key, defaultValue)

    fun save(key: String, value: Any) {
        com.jallenia.base.util.MMKVUtil.save(key, value)
    }
}
