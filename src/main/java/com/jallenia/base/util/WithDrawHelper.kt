/*
 * Keeps a built-in list of withdrawal tiers as a JSON string and saves a given tier list to MMKV
 * as Gson JSON.
 */
package com.jallenia.base.util

import com.google.gson.Gson

/**
 * 提现档位
 */
object WithDrawHelper {
    private const val KEY_WITHDRAW = "withdraw_params"

    /**
     * 内置提现档位（服务端未下发时使用）
     */
    const val withString =
        "[{\"money\":\"0.3\",\"point\":3000},{\"money\":\"5\",\"point\":50000}," +
                "{\"money\":\"10\",\"point\":100000},{\"money\":\"20\",\"point\":200000}]"

    fun saveWithDraw(list: List<Any>) {
        // The whole list is stored as one JSON string, replacing any list saved earlier.
        MMKVUtil.save(KEY_WITHDRAW, Gson().toJson(list))
    }
}
