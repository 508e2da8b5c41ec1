/*
 * Because it extends the SDK listener, an implementation can be handed to the SDK as is for show,
 * reward and close events. The same object also receives the module's load, cache, limit and pool
 * events.
 */
package com.jallenia.ad.listener

import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener

/**
 * 激励视频回调：SDK 展示回调加上请求/加载回调，按需覆写
 */
interface RewardedAdListener : GMRewardedAdListener {
    override fun onRewardedAdShow() {}

    override fun onRewardedAdShowFail(adError: AdError) {}

    override fun onRewardVerify(rewardItem: RewardItem) {}

    override fun onRewardedAdClosed() {}

    /** 没有可播放的广告（关闭、未就绪或加载失败） */
    fun onManuVerify() {}

    fun onAdPeekFromPool() {}

    fun onRequestExceedLimit(max: Int) {}

    fun onBeforeAdRequest(count: Int) {}

    fun onRewardVideoAdLoad() {}

    fun onRewardVideoCached() {}

    fun onRewardVideoLoadFail(adError: AdError) {}
}
