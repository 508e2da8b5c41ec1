/*
 * Builds the SDK slot objects for each ad request; only the splash and feed slots set a size.
 */
package com.jallenia.ad.util

import android.app.Activity
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash

/**
 * 各类广告的请求参数
 */
object AdUtil {
    /**
     * 开屏：全屏尺寸（像素）
     */
    fun getAdSlotSplash(activity: Activity): GMAdSlotSplash {
        // Reading the activity's resources makes the size follow the screen and orientation in
        // effect at the time of the call.
        val metrics = activity.resources.displayMetrics
        return GMAdSlotSplash.Builder()
            .setImageAdSize(metrics.widthPixels, metrics.heightPixels)
            .build()
    }

    /**
     * A computed getter, so every read builds a fresh slot.
     */
    val adSlotRewardVideo: GMAdSlotRewardVideo
        get() = GMAdSlotRewardVideo.Builder().build()

    fun getAdSlotInterstitialFull(): GMAdSlotInterstitialFull =
        GMAdSlotInterstitialFull.Builder().build()

    /**
     * 信息流：宽度（dp），高度自适应，一次一条
     */
    fun getAdSlotFeed(dpWidth: Int): GMAdSlotNative =
        GMAdSlotNative.Builder()
            .setImageAdSize(dpWidth, 0)
            .setAdCount(1)
            .build()
}
