/*
 * Traces one feed ad: the request is announced or refused at its limit, the ad is loaded or taken
 * from the pool, then rendered, shown, clicked or disliked.
 */
package com.jallenia.ad.listener

import android.view.View
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd

/**
 * 信息流广告回调，按需覆写
 */
interface FeedAdListener {
    fun onBeforeAdRequest(adCount: Int) {}

    fun onRequestExceedLimit(errCode: Int) {}

    fun onSingleLoaded(ad: GMNativeAd) {}

    fun onAdLoadedFail() {}

    fun onAdPeekFromPool() {}

    fun onRenderFail(adView: View?) {}

    fun onRenderSuccess(adView: View) {}

    fun onAdClick() {}

    fun onAdShow() {}

    fun onDislike() {}
}
