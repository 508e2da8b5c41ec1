/*
 * trackEvent only forwards to Analytics.trackEvent. umengKeys hands out the backing array itself,
 * so a write by one caller is seen by every other caller.
 */
package com.jallenia.calendar.util

/** Analytics keys of the weather page; the life-index keys are also the lifeIndexType of its detail. */
object UmengEventUtil {
    private val lifeKeys = arrayOf("umbrella", "flu", "travel", "airing", "morningSport", "dressing", "fishing", "uv")

    fun trackEvent(event: String) = Analytics.trackEvent(event)

    /** Keys of the life indexes in the server's lifeList order (带伞 感冒 旅游 晾晒 晨练 穿衣 钓鱼 紫外线). */
    fun umengKeys(): Array<String> = lifeKeys
}
