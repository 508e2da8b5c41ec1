/*
 * One callback set serves both interstitial and full-screen video. AdaptUtil forwards only the
 * display-time events from the SDK, so the load, cache, request-limit and pool callbacks are never
 * reached through it. Failure callbacks take Any, into which AdaptUtil passes the SDK's AdError.
 */
package com.jallenia.ad.listener

import com.bytedance.msdk.api.reward.RewardItem

/**
 * 插屏/全屏视频回调，按需覆写；由 AdaptUtil 转成 SDK 的监听器
 */
interface InterstitialFullAdListener {
    fun onInterstitialFullAdLoad() {}

    fun onInterstitialFullCached() {}

    fun onInterstitialFullLoadFail(adError: Any) {}

    fun onInterstitialFullShow() {}

    fun onInterstitialFullShowFail(adError: Any) {}

    fun onInterstitialFullClick() {}

    fun onInterstitialFullClosed() {}

    fun onAdOpened() {}

    fun onAdLeftApplication() {}

    fun onRewardVerify(rewardItem: RewardItem) {}

    fun onSkippedVideo() {}

    fun onVideoComplete() {}

    fun onVideoError() {}

    fun onRequestExceedLimit(max: Int) {}

    fun onBeforeAdRequest(count: Int) {}

    fun onAdPeekFromPool() {}
}
