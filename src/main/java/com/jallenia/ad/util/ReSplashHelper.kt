/*
 * Exclusion wins: setReSplash(true) is ignored while all scenes are excluded, and excluding clears
 * a pending flag. Lifting the exclusion does not restore the flag.
 */
package com.jallenia.ad.util

/**
 * 热启动开屏状态：从后台返回需要再次展示开屏时为 true，开屏结束后清除。
 * 排除全部场景后不再进入热启动开屏。
 */
object ReSplashHelper {
    @Volatile
    private var reSplash = false

    @Volatile
    private var excludeAllScene = false

    fun isReSplash(): Boolean = reSplash

    fun setReSplash(reSplash: Boolean) {
        this.reSplash = reSplash && !excludeAllScene
    }

    fun setExcludeAllScene(exclude: Boolean) {
        excludeAllScene = exclude
        if (exclude) reSplash = false
    }
}
