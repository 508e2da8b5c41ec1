/*
 * Keeps a process-wide pool of loaded interstitial full-screen ads, hands them out to callers and
 * refills the pool in the background. load checks that ads are enabled and the SDK config is
 * ready, then takes a pooled ad or requests one. tryPopAndPreloadNext then removes that ad from
 * the pool, binds the eCPM-reporting wrapper and launches a preload while the pool is under
 * poolMax. request is the only place that loads from the SDK and adds to the queue, and sReqCnt
 * counts its loads in flight against reqMax. showInterstitialAd runs load on the activity's
 * lifecycleScope and shows the ad when it is ready.
 */
package com.jallenia.ad.delegate

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback
import com.jallenia.ad.SQAdManager
import com.jallenia.ad.listener.InterstitialFullAdListener
import com.jallenia.ad.util.AdReportUtil
import com.jallenia.ad.util.AdUtil
import com.jallenia.ad.util.AdaptUtil.adapt
import com.jallenia.ad.util.LogUtil
import com.jallenia.ad.util.MMKVUtil
import com.jallenia.base.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Description：线程安全、非主线程同步解耦
 */
class DelegateInterstitialNew {
    /**
     * State shared by every instance; the limits, unit id and slot are read from
     * SQAdManager.adConfig and AdUtil once, when the companion is initialised.
     */
    companion object {
        private const val TAG = "SQAd.inter-new"
        /**
         * Number of SDK loads still waiting for a callback; request raises it before loading and
         * lowers it after the callback resumes.
         */
        private val sReqCnt = AtomicInteger(0)
        /**
         * Loaded ads not yet handed out, oldest at the head; request offers to it, and load and
         * tryPopAndPreloadNext take from it.
         */
        private val sQueue = ConcurrentLinkedQueue<GMInterstitialFullAd>()
        private val poolMax = SQAdManager.adConfig.interstitial.poolMax
        private val reqMax = SQAdManager.adConfig.interstitial.reqMax
        private val adUnitId = SQAdManager.adConfig.interstitial.id
        private val adSlot = AdUtil.getAdSlotInterstitialFull()
    }

    // 包装监听器，展示时上报 eCPM
    private fun reportableBind(
        ad: GMInterstitialFullAd,
        listener: GMInterstitialFullAdListener
    ) {
        // Installs a delegate that forwards every callback to listener unchanged, except that eCPM
        // reporting runs before the show callback.
        ad.setAdInterstitialFullListener(object :
            GMInterstitialFullAdListener by listener {
            override fun onInterstitialFullShow() {
                // When showEcpm is null nothing is reported, but the show is still forwarded. The
                // float-to-int step truncates, so a preEcpm of 12.7 adds 12.
                ad.showEcpm?.let { ecpm ->
                    val cpm = ecpm.preEcpm.toFloat().toInt()
                    // Adds this show to the stored total; AdReportUtil stores the sum.
                    val totalCpm = (MMKVUtil.get("totalCpm", 0) as Int) + cpm
                    AdReportUtil.reportAdData(
                        "${ecpm.adNetworkPlatformId}",
                        "3", cpm, totalCpm
                    )
                }
                // Forwarded only after reportAdData has been called, so the caller's show callback
                // runs after the report.
                listener.onInterstitialFullShow()
            }
        })
    }

    /**
     * 异常情况，返回 null，
     */
    suspend fun load(
        activity: FragmentActivity,
        listener: InterstitialFullAdListener? = null,
    ): GMInterstitialFullAd? = withContext(Dispatchers.IO) {
        // An empty adUnitId is treated the same as ads being switched off.
        val isShowAd = SQAdManager.isShowAd() && adUnitId.isNotEmpty()
        val adConfigLoaded = GMMediationAdSdk.configLoadSuccess()
        if (!isShowAd || !adConfigLoaded) {
            LogUtil.e(TAG, "load failed isShowAd?$isShowAd,cfgLoaded?$adConfigLoaded")
            LogUtil.e("xcy-adRequest-insert")
            // The listener is called on Main even though this block runs on IO.
            withContext(Dispatchers.Main) { listener?.onInterstitialFullClosed() }
            return@withContext null
        }
        LogUtil.e("xcy-poolCount-insert:${sQueue.size}")
        // poll removes the head atomically, so two concurrent loads cannot take the same pooled ad
        // through this path.
        sQueue.poll().let { ad ->
            if (ad == null) {
                // With an empty pool this request stores its ad, which the following remove takes
                // out again.
                return@withContext request(activity, false, listener)?.also { ad ->
                    tryPopAndPreloadNext(activity, ad, listener)
                }
            } else {
                LogUtil.e("xcy-adRequest-insert")
                tryPopAndPreloadNext(activity, ad, listener)
                // A pooled ad was loaded earlier, so the caller gets onAdPeekFromPool instead of
                // load callbacks; this call runs on the IO dispatcher.
                listener?.onAdPeekFromPool()
                return@withContext ad
            }
        }
    }

    private suspend fun tryPopAndPreloadNext(
        activity: FragmentActivity,
        ad: GMInterstitialFullAd,
        listener: InterstitialFullAdListener?
    ) {
        // Removes this ad from the queue if request just stored it, so it is not handed out
        // twice.
        sQueue.remove(ad)
        // The caller's listener and the eCPM reporting are attached at hand-out time, so a
        // preloaded ad only gets them when it leaves the pool.
        listener?.also { reportableBind(ad, listener.adapt()) }
        // request returns early whenever the queue is non-empty, so a preload only loads a new ad
        // if the pool is empty by then. The preload reuses the caller's listener, so its load
        // callbacks also reach that listener.
        if (sQueue.size < poolMax) {
            // The preload runs in the background, so load returns without waiting for it.
            activity.lifecycleScope.launch(Dispatchers.IO) { request(activity, true, listener) }
        }
    }


    /**
     * 异常情况，返回 null，没有异常（成功）时返回非 null
     */
    suspend fun request(
        activity: FragmentActivity,
        isPreload: Boolean,
        listener: InterstitialFullAdListener? = null,
    ): GMInterstitialFullAd? {
        if (!SQAdManager.isShowAd()) {
            listener?.onInterstitialFullClosed()
            return null
        }
        // Example: with reqMax 2 and two loads in flight, the listener gets
        // onRequestExceedLimit(2) and null is returned without changing the counter.
        if (sReqCnt.get() >= reqMax) {
            listener?.onRequestExceedLimit(reqMax)
            return null
        }
        if (isPreload) {
            LogUtil.e("xcy-adRequest-insertPreload")
        } else {
            LogUtil.e("xcy-adRequest-insert")
        }
        // Returns the head without removing it. load's caller then removes it in
        // tryPopAndPreloadNext, while a preload leaves it pooled.
        if (sQueue.size > 0) {
            listener?.onInterstitialFullAdLoad()
            return sQueue.peek() // 不弹出
        }
        // onBeforeAdRequest receives the count including this request, for example 1 when no other
        // load is in flight.
        sReqCnt.incrementAndGet().let { listener?.onBeforeAdRequest(it) }
        // Suspends until the SDK resumes it from load success or load failure.
        // onInterstitialFullCached does not resume it.
        val response: GMInterstitialFullAd? = suspendCoroutine { cont ->
            val loaded = GMInterstitialFullAd(activity, adUnitId)
            loaded.loadAd(adSlot, object : GMInterstitialFullAdLoadCallback {
                override fun onInterstitialFullAdLoad() {
                    LogUtil.i(TAG, "onInterstitialLoad")
                    listener?.onInterstitialFullAdLoad()
                    cont.resume(loaded)
                }

                override fun onInterstitialFullCached() {
                    listener?.onInterstitialFullCached()
                }

                override fun onInterstitialFullLoadFail(adError: AdError) {
                    // 预加载时，有异常并不通知
                    LogUtil.e(TAG, "onInterstitialLoadFail: $adError")
                    if (!isPreload) listener?.onInterstitialFullLoadFail(adError as Any)
                    cont.resume(null)
                }
            })
        }
        LogUtil.i(TAG, "request response null?${response == null}")
        // Only a successful load enters the pool. The returned peek can be an ad queued earlier by
        // another request rather than this one.
        response?.also { sQueue.offer(it) }
        sReqCnt.decrementAndGet() // 每个请求生命周期必须减一，不可泄露
        return sQueue.peek() // 必须返回最新的peek
    }

    fun showInterstitialAd(
        activity: FragmentActivity,
        onLoaded: () -> Unit = {},
        onShow: () -> Unit = {},
        onClose: () -> Unit = {},
    ) {
        LogUtil.i(TAG, "showInterstitialAd")
        // Resolves to the private overload because the argument is an InterstitialFullAdListener.
        // Load failure, show failure and close all end in onClose.
        showInterstitialAd(activity, object : InterstitialFullAdListener {
            override fun onInterstitialFullAdLoad() {
                LogUtil.e(TAG, "showInterstitialAd -> onInterstitialFullAdLoad")
                onLoaded()
            }

            override fun onInterstitialFullClosed() {
                LogUtil.i(TAG, "showInterstitialAd -> onInterstitialFullClosed")
                LogUtil.e("xcy-adEvent-insert-close")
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
        })
    }

    /**
     * 展示插屏（自动复用已缓存或重新加载）
     */
    private fun showInterstitialAd(
        activity: FragmentActivity,
        listener: InterstitialFullAdListener = object : InterstitialFullAdListener {}
    ) {
        // Launched on Main in the activity's lifecycleScope, so the coroutine is cancelled with
        // the activity; load switches to IO and returns here.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            val ad = load(activity, listener)
            LogUtil.i(TAG, "showRewardAd ad==null?${ad == null}")
            ad?.also {
                LogUtil.i(TAG, "showRewardAd ad.isReady?${it.isReady}")
                // An ad that is not ready is reported as closed and not shown, and it has already
                // left the pool. When ad is null nothing more is done here.
                if (it.isReady) it.showAd(activity) else listener.onInterstitialFullClosed()
            }
        }
    }
}
