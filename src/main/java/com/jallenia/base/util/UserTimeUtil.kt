/*
 * Stores the first-use time and a server-given threshold in MMKV, then compares the seconds
 * elapsed since first use with that threshold; startUse must run before isEarnUser can return
 * true.
 */
package com.jallenia.base.util

/**
 * Time since the first use of the app; a user counts as an earn user once it reaches the
 * server's earnCustomerSeconds.
 */
object UserTimeUtil {
    private const val KEY_FIRST_USE_TIME = "user_first_use_time"
    private const val KEY_EARN_CUSTOMER_SECONDS = "earn_customer_seconds"

    /**
     * Records the first use; later starts keep the first time.
     */
    fun startUse() {
        if (MMKVUtil.get(KEY_FIRST_USE_TIME, 0L) == 0L) {
            MMKVUtil.save(KEY_FIRST_USE_TIME, System.currentTimeMillis())
        }
    }

    fun setEarnCustomerSeconds(seconds: Int) {
        MMKVUtil.save(KEY_EARN_CUSTOMER_SECONDS, seconds)
    }

    fun isEarnUser(): Boolean {
        val firstUse = MMKVUtil.get(KEY_FIRST_USE_TIME, 0L)
        if (firstUse == 0L) return false
        // Milliseconds become whole seconds by truncation: 90500 ms since first use gives 90.
        val usedSeconds = (System.currentTimeMillis() - firstUse) / 1000
        // With no saved threshold, the default of 0 makes every user who has passed startUse an
        // earn user.
        return usedSeconds >= MMKVUtil.get(KEY_EARN_CUSTOMER_SECONDS, 0)
    }
}
