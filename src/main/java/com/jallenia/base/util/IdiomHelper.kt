/*
 * Write-only setters for idiom settings sent by the server, each stored under its own MMKV key.
 * Int values are encoded as Int, so reads must use MMKVUtil.get with an Int default.
 */
package com.jallenia.base.util

/**
 * 成语奖励与引导节奏的服务端配置
 */
object IdiomHelper {

    fun setIdiomExtraRewardParams(params: String) {
        MMKVUtil.save("idiom_extra_reward_params", params)
    }

    fun setIdiomDailyLimit(limit: Int) {
        MMKVUtil.save("idiom_daily_limit", limit)
    }

    fun setNextInsertDelaySeconds(seconds: Int) {
        MMKVUtil.save("next_insert_delay_seconds", seconds)
    }

    fun setFixedDelaySeconds(seconds: Int) {
        MMKVUtil.save("fixed_delay_seconds", seconds)
    }

    fun setNextInfoDelaySeconds(seconds: Int) {
        MMKVUtil.save("next_info_delay_seconds", seconds)
    }

    fun setNewGiftMoney(money: String) {
        MMKVUtil.save("new_gift_money", money)
    }
}
