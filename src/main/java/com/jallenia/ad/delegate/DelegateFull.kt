package com.jallenia.ad.delegate

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback
import com.jallenia.ad.SQAdManager
import com.jallenia.ad.listener.InterstitialFullAdListener
import com.jallenia.ad.util.AdReportUtil
import com.jallenia.ad.util.AdUtil
import com.jallenia.ad.util.AdaptUtil
import com.jallenia.ad.util.LogUtil
import com.jallenia.ad.util.MMKVUtil
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.jallenia.base.util.ToastUtil

/**
 * Full screen Ad agent
 */
class DelegateFull {

    companion object {
        private const val TAG = "SQAd.full"

        private val sReqCnt = AtomicInteger(0)

        private val sQueue = ConcurrentLinkedQueue<GMInterstitialFullAd>()

        private val poolMax = SQAdManager.adConfig.full.poolMax
        private val reqMax = SQAdManager.adConfig.full.reqMax
        private val adUnitId = SQAdManager.adConfig.full.id
        private val adSlot = AdUtil.getAdSlotInterstitialFull()

    }

    /**
     * Removes `ad` from the pool if it is still there. The refill request runs in the background,
     * so the caller does not wait for it.
     */
    private suspend fun tryPopAndPreloadNext(
        activity: FragmentActivity,
        ad: GMInterstitialFullAd,
        listener: InterstitialFullAdListener?
    ) {
        // Fetch it out of the pool and preload it
        sQueue.remove(ad)
        // Reporting is only wired up when a listener is given; otherwise the ad keeps whatever
        // listener it already had.
        listener?.let {
            ad.reportableBind(AdaptUtil.adapt(listener))
        }
        // Preload
        if (sQueue.size < poolMax) {
            // Refill one ad while the pool is below poolMax. With isPreload true, a failed refill
            // does not reach the listener.
            activity.lifecycleScope.launch(Dispatchers.IO) { request(activity, true, listener) }
        }
    }

    /**
     * Returns an ad that has already left the pool, or null. Runs on the IO dispatcher, so
     * listener callbacks may arrive off the main thread.
     */
    suspend fun load(
        activity: FragmentActivity,
        listener: InterstitialFullAdListener? = null
    ): GMInterstitialFullAd? = withContext(Dispatchers.IO) {
        // Requires both ads enabled and a non-empty unit id; the SDK config must also have loaded.
        val isHighPrice = SQAdManager.isShowAd() && adUnitId.isNotEmpty()
        val cfgLoaded = GMMediationAdSdk.configLoadSuccess()
        if (isHighPrice && cfgLoaded) {
            //Number of remaining cache pools
            val poolCount = sQueue.size
            LogUtil.e("xcy-poolCount-full:$poolCount")
            // Take the cached head when there is one, otherwise load one over the network; both
            // paths then pop it and refill.
            sQueue.poll()?.let { ad ->
                // If the cache pool is not empty
                LogUtil.e("xcy-adRequest-full")
                // Fetch one from the pool
                tryPopAndPreloadNext(activity, ad, listener)
                listener?.onAdPeekFromPool()
                ad
            } ?: request(activity, false, listener)?.let { ad ->
                // If there is no cache pool, request one through the network
                tryPopAndPreloadNext(activity, ad, listener)
                ad
            }
        } else {
            LogUtil.e(TAG, "load failed isShowAd?$isHighPrice,cfgLoaded?$cfgLoaded")
            LogUtil.e("xcy-adRequest-full")
            // Reported as closed so callers waiting for onClose can go on without an ad.
            withContext(Dispatchers.Main) { listener?.onInterstitialFullClosed() }
            null
        }
    }

    /**
     * Request this ad from the server
     *
     * @param activity Activity
     * @param isPreload Whether to preload
     * @param listener Operation callback
     */
    suspend fun request(
        activity: FragmentActivity,
        isPreload: Boolean,
        listener: InterstitialFullAdListener? = null
    ): GMInterstitialFullAd? {
        // These early returns never touch sReqCnt, so only a real network load counts toward
        // reqMax.
        if (!SQAdManager.isShowAd()) {
            listener?.onInterstitialFullClosed()
            return null
        }

        // If the number of request ads is full, go straight back
        if (sReqCnt.get() >= reqMax) {
            listener?.onRequestExceedLimit(reqMax)
            if (!isPreload) {
                withContext(Dispatchers.Main) { listener?.onInterstitialFullClosed() }
            }
            return null
        }

        // Log whether this is a preload request
        if (isPreload) {
            LogUtil.e("xcy-adRequest-fullPreload")
        } else {
            LogUtil.e("xcy-adRequest-full")
        }

        // If there is an ad available in the pool, go straight back with it
        if (sQueue.size > 0) {
            listener?.onInterstitialFullAdLoad()
            return sQueue.peek()
        }

        // Start requesting ads
        sReqCnt.incrementAndGet().let { listener?.onBeforeAdRequest(it) }
        // Resumed exactly once, by either the load or the fail callback. onInterstitialFullCached
        // does not resume it.
        val response = suspendCoroutine { cont ->
            // Create an ad and start loading
            val ad = GMInterstitialFullAd(activity, adUnitId)
            ad.loadAd(adSlot, object : GMInterstitialFullAdLoadCallback {
                override fun onInterstitialFullAdLoad() {
                    LogUtil.i(TAG, "onInterstitialLoad")
                    listener?.onInterstitialFullAdLoad()
                    cont.resume(ad)
                }

                override fun onInterstitialFullCached() {
                    listener?.onInterstitialFullCached()
                }

                override fun onInterstitialFullLoadFail(adError: AdError) {
                    LogUtil.e(TAG, "onInterstitialLoadFail: $adError")
                    // Failed to preload ads and silently do nothing
                    if (!isPreload) {
                        listener?.onInterstitialFullLoadFail(adError)
                    }
                    cont.resume(null)
                }
            })
        }
        // Add the loaded ad to the cache pool
        LogUtil.i(TAG, "request response null?${response == null}")
        response?.let {
            // A failed load adds nothing, so the peek below can be null or an ad cached earlier.
            sQueue.offer(it)
        }

        // Number of decrements requested
        sReqCnt.decrementAndGet()
        //Return the advertisement in the cache pool
        return sQueue.peek()
    }


    /**
     * Display full screen video ads (Kotlin version simplified calling method)
     * @param activity Activity instance
     * @param onLoaded Ad loading complete
     * @param onShow Ad start playing
     * @param onClose Ad Closing
     */
    fun showFullAd(
        activity: FragmentActivity,
        onLoaded: () -> Unit = {},
        onShow: () -> Unit= {},
        onClose: () -> Unit = {},
    ) {
        LogUtil.i(TAG, "showInterstitialAd")
        // Load failure and show failure both end in onClose, so onClose serves as the one exit
        // whether or not an ad was shown.
        showFullAd(
            activity,
            object : InterstitialFullAdListener {
                override fun onInterstitialFullAdLoad() {
                    LogUtil.e(TAG, "showInterstitialAd -> onInterstitialFullAdLoad")
                    onLoaded()
                }

                override fun onInterstitialFullClosed() {
                    LogUtil.i(TAG, "showInterstitialAd -> onInterstitialFullClosed")
                    LogUtil.e("xcy-adEvent-full-close")
                    onClose()
                }

                override fun onInterstitialFullLoadFail(adError: Any) {
                    LogUtil.e(TAG, "showInterstitialAd -> onInterstitialLoadFail: $adError")
                    onClose()
                }

                override fun onInterstitialFullShow() {
                    LogUtil.i(TAG, "showInterstitialAd -> onInterstitialFullShow")
                    onShow()
                }

                override fun onInterstitialFullShowFail(adError: Any) {
                    LogUtil.e(TAG, "showInterstitialAd -> onInterstitialShowFail: $adError")
                    ToastUtil.showShort("广告加载失败，请重试~")
                    onClose()
                }
            }
        )
    }

    /**
     * Display full screen video ad
     */
    private fun showFullAd(
        activity: FragmentActivity,
        listener: InterstitialFullAdListener = object : InterstitialFullAdListener {},
    ) {
        // Scoped to the activity's lifecycle, so the load is cancelled if the activity is
        // destroyed first.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            val ad = load(activity, listener)
            LogUtil.i(TAG, "showRewardAd ad==null?${null == ad}")
            if (ad != null) {
                LogUtil.i(TAG, "showRewardAd ad.isReady?${ad.isReady}")
                if (ad.isReady) {
                    ad.showAd(activity)
                } else {
                    // An ad that is not ready is reported as closed instead of shown.
                    listener.onInterstitialFullClosed()
                }
            }
        }
    }

    /**
     * Binding Report Data Callback
     */
    private fun GMInterstitialFullAd.reportableBind(listener: GMInterstitialFullAdListener) {
        // Every event is forwarded unchanged; only a show adds a revenue report first.
        setAdInterstitialFullListener(object : GMInterstitialFullAdListener {
            override fun onInterstitialFullShow() {
                //Calculate ad revenue and report
                showEcpm?.let {
                    // preEcpm is parsed as a float and truncated, e.g. 12.7 becomes 12. AdReportUtil
                    // stores the new total.
                    val preEcpm = it.preEcpm.toFloat().toInt()
                    val curCpm = (MMKVUtil.get("totalCpm", 0) as Int) + preEcpm
                    AdReportUtil.reportAdData(it.adNetworkPlatformId.toString(), "5", preEcpm, curCpm)
                }
                listener.onInterstitialFullShow()
            }

            override fun onAdLeftApplication() {
                listener.onAdLeftApplication()
            }

            override fun onAdOpened() {
                listener.onAdOpened()
            }

            override fun onInterstitialFullClick() {
                listener.onInterstitialFullClick()
            }

            override fun onInterstitialFullClosed() {
                listener.onInterstitialFullClosed()
            }

            override fun onInterstitialFullShowFail(adError: AdError) {
                listener.onInterstitialFullShowFail(adError)
            }

            override fun onRewardVerify(rewardItem: RewardItem) {
                listener.onRewardVerify(rewardItem)
            }

            override fun onSkippedVideo() {
                listener.onSkippedVideo()
            }

            override fun onVideoComplete() {
                listener.onVideoComplete()
            }

            override fun onVideoError() {
                listener.onVideoError()
            }
        })
    }

}
