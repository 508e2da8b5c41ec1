/*
 * Holds process-wide ad state. appAttachTime is captured when this object is first touched, which
 * need not be process start. The ad switch is re-read from ProjectConfig on every access instead
 * of being cached.
 */
package com.jallenia.ad

import android.os.SystemClock
import com.jallenia.base.config.ProjectConfig

/**
 * 广告总开关与广告位配置
 */
object SQAdManager {

    /**
     * 应用启动时刻 [SystemClock.uptimeMillis]
     */
    var appAttachTime: Long = SystemClock.uptimeMillis()

    /**
     * 广告位配置，类加载时即有默认值
     */
    var adConfig = AdConfig()

    /**
     * 广告开关，跟随 App 配置（ProjectConfig）
     */
    @get:JvmName("showAdValue")
    val isShowAd: Boolean
        get() = ProjectConfig.getConfig().isShowAD

    /**
     * The property's getter is renamed to showAdValue because it and this function would otherwise
     * both compile to isShowAd(); both return the same live value.
     */
    fun isShowAd(): Boolean = isShowAd
}

/**
 * Every parameter has a default, so AdConfig() already yields a complete configuration and Kotlin
 * also emits a no-argument constructor.
 */
data class AdConfig(
    var splash: SplashAdConfig = SplashAdConfig(),
    /** 开屏成功加载到第几次时预加载其他类型广告 */
    var preloadTime: Int = 1,
    var interstitial: PoolAdConfig = PoolAdConfig(),
    var reward: PoolAdConfig = PoolAdConfig(),
    var full: PoolAdConfig = PoolAdConfig(),
    var feed: FeedAdConfig = FeedAdConfig()
)

data class SplashAdConfig(
    var id: String? = null,
    /** 冷启动最多尝试次数 */
    var coldSplashAdMax: Int = 2
)

data class PoolAdConfig(
    var id: String = "",
    /** 缓存池上限 */
    var poolMax: Int = 1,
    /** 同时进行的请求上限 */
    var reqMax: Int = 2
)

data class FeedAdConfig(
    var id: String = "",
    var poolMax: Int = 2,
    var reqMax: Int = 2,
    /** 同一位置两次展示的最小间隔（毫秒） */
    var refreshTimeLimit: Long = 30_000L
)
