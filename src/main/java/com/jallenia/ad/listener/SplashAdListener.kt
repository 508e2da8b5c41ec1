/*
 * Extends the SDK splash listener, so one implementation receives the SDK's show, skip and dismiss
 * events plus the module's load success, failure and timeout events.
 */
package com.jallenia.ad.listener

import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener

/**
 * 开屏广告回调：SDK 展示回调加上加载回调，按需覆写
 */
interface SplashAdListener : GMSplashAdListener {
    override fun onAdShow() {}

    override fun onAdShowFail(adError: AdError) {}

    override fun onAdSkip() {}

    override fun onAdDismiss() {}

    fun onAdLoadTimeout() {}

    fun onSplashAdLoadSuccess() {}

    fun onSplashAdLoadFail(adError: AdError) {}
}
