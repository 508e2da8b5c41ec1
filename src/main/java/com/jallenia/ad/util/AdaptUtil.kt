/*
 * Wraps a module listener in an SDK interstitial/full-screen listener that forwards each
 * display-time callback one to one. Each call returns a new wrapper that holds the given listener.
 */
package com.jallenia.ad.util

import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener
import com.jallenia.ad.listener.InterstitialFullAdListener

/**
 * 把模块内的插屏/全屏回调转成 SDK 监听器
 */
object AdaptUtil {
    fun adapt(listener: InterstitialFullAdListener): GMInterstitialFullAdListener =
        object : GMInterstitialFullAdListener {
            override fun onInterstitialFullShow() = listener.onInterstitialFullShow()

            // The SDK's AdError is handed over as the Any parameter of the module interface.
            override fun onInterstitialFullShowFail(adError: AdError) =
                listener.onInterstitialFullShowFail(adError)

            override fun onInterstitialFullClick() = listener.onInterstitialFullClick()

            override fun onInterstitialFullClosed() = listener.onInterstitialFullClosed()

            override fun onAdOpened() = listener.onAdOpened()

            override fun onAdLeftApplication() = listener.onAdLeftApplication()

            override fun onRewardVerify(rewardItem: RewardItem) = listener.onRewardVerify(rewardItem)

            override fun onSkippedVideo() = listener.onSkippedVideo()

            override fun onVideoComplete() = listener.onVideoComplete()

            override fun onVideoError() = listener.onVideoError()
        }

    /**
     * JvmName keeps this extension from clashing on the JVM with adapt(listener), since both would
     * otherwise compile to adapt taking one InterstitialFullAdListener parameter.
     */
    @JvmName("adaptExt")
    fun InterstitialFullAdListener.adapt(): GMInterstitialFullAdListener = adapt(this)
}
