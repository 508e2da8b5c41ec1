/*
 * Loads, pools and renders express feed ads for a FragmentActivity through the mediation SDK. load
 * runs on the IO dispatcher and serves an ad from the process-wide pool sQueue when one is there.
 * Otherwise it calls request, which suspends until the SDK load callback fires and adds the result
 * to the pool. renderFeedAd is the display entry point: it applies an optional per-key rate limit,
 * calls load, tracks the ad for pause, resume and destroy forwarding, then attaches the dislike
 * and render listeners before render. sReqCnt and sQueue live in the companion, so every instance
 * shares one pool and one in-flight request count.
 */
package com.jallenia.ad.delegate

import android.graphics.Color
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.GMAdEcpmInfo
import com.bytedance.msdk.api.v2.GMDislikeCallback
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd
import com.jallenia.ad.SQAdManager
import com.jallenia.ad.listener.FeedAdListener
import com.jallenia.ad.util.AdReportUtil
import com.jallenia.ad.util.AdUtil
import com.jallenia.ad.util.LogUtil
import com.jallenia.ad.util.MMKVUtil
import com.jallenia.ad.util.ViewUtil
import com.didichuxing.doraemonkit.util.ScreenUtils
import com.didichuxing.doraemonkit.util.SizeUtils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DelegateFeed(activity: FragmentActivity? = null) : DefaultLifecycleObserver {
    /**
     * Ads this instance has rendered; the lifecycle callbacks forward pause, resume and destroy to
     * each of them, and ads still waiting in sQueue are not included.
     */
    private val mTTNativeAdList: MutableList<GMNativeAd> = ArrayList()
    /**
     * Maps each renderFeedAd from key to the uptimeMillis of its last render that passed the rate
     * limit.
     */
    private val mFeedAdShowTimeMap = ConcurrentHashMap<String, Long>()

    companion object {
        private const val TAG = "SQAd.feed"
        // Requests in flight across all instances: raised before each SDK load and lowered once
        // request has its result, and load will not start a new request while it is at reqMax.
        val sReqCnt = AtomicInteger(0)
        // Pool of loaded ads shared by all instances; load peeks and polls it inside
        // synchronized(sQueue).
        val sQueue = ConcurrentLinkedQueue<GMNativeAd>()
    }

    /**
     * Lifecycle forwarding to rendered ads only happens when an activity is passed here.
     */
    init {
        activity?.lifecycle?.addObserver(this)
    }

    /**
     * 加载信息流广告
     */
    private suspend fun request(activity: FragmentActivity,
                        adContainer: ViewGroup?,
                        listener: FeedAdListener? = null): GMNativeAd? {
        // Returns null without touching the counter or the pool when ads are switched off.
        if (!SQAdManager.isShowAd) return null

        LogUtil.i(TAG, "requesting")
        LogUtil.e("xcy-adRequest-feed")

        //获取原始dp宽度
        val ad = suspendCoroutine<GMNativeAd?> { continuation ->
            val loadFeedAdFunc: () -> Unit = {
                var dpWidth = if (adContainer == null || adContainer.width == 0) {
                    //屏幕宽度
                    SizeUtils.px2dp(ScreenUtils.getScreenWidth().toFloat())
                } else {
                    // Width available for the ad in dp: container width minus horizontal padding,
                    // e.g. 1080px with 30px padding on each side at density 3 gives 340dp; a null
                    // or unmeasured container falls back to the screen width.
                    SizeUtils.px2dp(adContainer.width.toFloat() - adContainer.paddingLeft -
                            adContainer.paddingRight)
                }
                sReqCnt.incrementAndGet().let { listener?.onBeforeAdRequest(it) }
                GMUnifiedNativeAd(activity.applicationContext, SQAdManager.adConfig.feed.id).loadAd(
                    AdUtil.getAdSlotFeed(dpWidth), object : GMNativeAdLoadCallback {
                        override fun onAdLoaded(adList: MutableList<GMNativeAd>) {
                            // An empty list counts as a failure; the continuation is still resumed
                            // with null so the caller does not stay suspended.
                            if (adList.isEmpty()) {
                                LogUtil.e(TAG, "request onAdLoaded Empty")
                                listener?.onAdLoadedFail()
                                continuation.resume(null)
                                return
                            }

                            // Only the first ad of the list is used; its express view gets a white
                            // background and full-width, wrap-height LinearLayout params.
                            val loadFeedResponse = adList[0]
                            loadFeedResponse.expressView?.run {
                                setBackgroundColor(Color.WHITE)
                                layoutParams = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                )
                            }
                            listener?.onSingleLoaded(loadFeedResponse)
                            LogUtil.i(TAG, "request onAdLoaded")
                            continuation.resume(loadFeedResponse)
                        }

                        override fun onAdLoadedFail(adError: AdError) {
                            LogUtil.e(TAG, "request onAdLoadedFail " + adError)
                            listener?.onAdLoadedFail()
                            continuation.resume(null)
                        }
                    })
            }
            // The SDK load starts on the main thread; a container that already has a parent gets
            // it through post, which runs after work already queued there, otherwise runOnUiThread
            // is used.
            if (adContainer == null || adContainer.parent == null) {
                activity.runOnUiThread(loadFeedAdFunc)
            } else {
                adContainer.post(loadFeedAdFunc)
            }
        }
        LogUtil.i(TAG, "request response null?" + (ad == null))

        // A loaded ad joins the pool; the value returned is the pool head, which is the ad just
        // loaded only when the pool was empty before, and is null only when the load failed and
        // the pool is empty.
        if (ad != null) {
            sQueue.offer(ad)
        }
        val obj = sQueue.peek()
        LogUtil.i(TAG, "request return null?" + (obj == null))
        // Lowered on success and failure alike, balancing the increment made before the SDK call.
        sReqCnt.decrementAndGet()
        return obj
    }

    /**
     * 取一个并预加载下一个
     */
    private fun tryPopAndPreloadNext(activity: FragmentActivity,
                             adContainer: ViewGroup?,
                             listener: FeedAdListener?,
                             isPreload: Boolean,
                             preloadNext: Boolean) {
        // For a preload the ad stays in the pool; otherwise the head is removed as the ad being
        // handed out.
        if (!isPreload) {
            synchronized(sQueue) { sQueue.poll() }
            // Refills only while the pool is below poolMax, e.g. with poolMax 2 and one ad left a
            // request starts, with two none does; it runs in lifecycleScope so it outlives the
            // caller's coroutine, and it is not checked against reqMax.
            if (preloadNext && (sQueue.size < SQAdManager.adConfig.feed.poolMax)) {
                //调用方协程被取消不影响该协程
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    request(activity, adContainer, listener)
                }
            }
        }
    }

    /**
     * @param preloadNext 是否预加载下一个
     */
    suspend fun load(activity: FragmentActivity,
                     adContainer: ViewGroup?,
                     listener: FeedAdListener? = null,
                     preloadNext: Boolean = false, isPreload: Boolean = false): GMNativeAd? {
        // Everything here, including the suspension inside request, runs on the IO dispatcher;
        // request itself moves the SDK load to the main thread.
        return withContext(Dispatchers.IO) {
            // Fails at once, with onAdLoadedFail, when ads are off, the feed id is empty or the
            // mediation config has not loaded.
            val isShowAd = SQAdManager.isShowAd && SQAdManager.adConfig.feed.id.isNotEmpty()
            val cfgLoaded = GMMediationAdSdk.configLoadSuccess()
            if (!isShowAd || !cfgLoaded) {
                LogUtil.e(TAG, "load failed isShowAd?${isShowAd},cfgLoaded?${cfgLoaded}")
                listener?.onAdLoadedFail()
                return@withContext null
            }

            //取一个广告并预加载下一个
            val adNative = synchronized(sQueue) {
                // Peek and pop happen under one lock, so when isPreload is false the pooled ad
                // returned is the one removed.
                sQueue.peek()?.also {
                    LogUtil.i(TAG, "load got cached, isPreload?${isPreload}")
                    tryPopAndPreloadNext(activity, adContainer, listener, isPreload, preloadNext)
                }
            }
            if (adNative != null) {
                listener?.onAdPeekFromPool()
                return@withContext adNative
            }

            //到这里，队列是空的, 真实的请求次数达到最大，需要停一下
            val reqMax = SQAdManager.adConfig.feed.reqMax
            // Reached only with an empty pool; since the cap counts requests in flight, concurrent
            // callers beyond reqMax get null and onRequestExceedLimit.
            if (sReqCnt.get() >= reqMax) {
                LogUtil.e(TAG, "load request failed ${sReqCnt.get()} gt ${reqMax}")
                listener?.onRequestExceedLimit(reqMax)
                return@withContext null
            }

            //请求一个并预加载下一个
            val feed = request(activity, adContainer, listener)
            // After a fresh request the ad sits in the pool, so the same pop-and-refill step
            // applies; a null result leaves the pool untouched.
            feed?.run {
                tryPopAndPreloadNext(activity, adContainer, listener, isPreload, preloadNext)
            }
            feed
        }
    }

    /**
     * Only ads rendered by this instance are destroyed; ads in the shared pool stay there.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        //销毁广告
        for (ad in mTTNativeAdList) {
            ad.destroy()
        }

        mTTNativeAdList.clear()
        mFeedAdShowTimeMap.clear()
    }

    override fun onPause(owner: LifecycleOwner) {
        for (ad in mTTNativeAdList) {
            ad.onPause()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        for (ad in mTTNativeAdList) {
            ad.resume()
        }
    }

    /**
     * 渲染信息流，期望view传进来之后有大小
     */
    fun renderFeedAd(activity: FragmentActivity,
                     adContainer: ViewGroup?,
                     listener: FeedAdListener? = null,
                     from: String = "", //展示频率限制的记录键
                     showAfterRender: Boolean = true,
                     limit: Boolean = false) {
        LogUtil.d(TAG, "renderFeedAd  limit?${limit}")
        // Rate limit per from key: with refreshTimeLimit 30000, a first call sees a default of now
        // minus 30001, passes and records now; a call 10000 ms later is rejected.
        if (limit) {
            val now = SystemClock.uptimeMillis()
            //没记录过就设置成限制时间之前，就不用管了
            val tNative = mFeedAdShowTimeMap[from]
                ?: (now - (SQAdManager.adConfig.feed.refreshTimeLimit + 1))
            if ((now - tNative) < SQAdManager.adConfig.feed.refreshTimeLimit) {
                LogUtil.e(TAG, "renderFeedAd with limit failed")
                return
            }
            //记录一下时间，到这里代表放行了
            mFeedAdShowTimeMap[from] = now
        }

        // Runs on Main so container and ad views are touched on the UI thread, while load switches
        // to IO itself; the time above is recorded before loading, so a failed load still starts
        // the wait.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            val recordListener = listener ?: object : FeedAdListener {}
            // The fourth argument is preloadNext, so this path pops a pooled ad without starting a
            // refill.
            val ad = load(activity, adContainer, listener, false)
            LogUtil.i(TAG, "renderFeedAd ad==null?" + (ad == null))

            if (ad == null) {
                // The container is hidden only when it holds nothing, so an ad already shown there
                // stays visible.
                if (adContainer != null && adContainer.childCount == 0) {
                    adContainer.visibility = View.GONE
                }
                return@launch
            }
            // Tracked before rendering, so lifecycle forwarding covers it even if rendering fails.
            mTTNativeAdList.add(ad)
            ad.setDislikeCallback(activity, SQDislikeCallback(listener, adContainer))
            ad.setNativeAdListener(
                SQNativeAdListener(
                    ad,
                    listener,
                    adContainer,
                    showAfterRender
                )
            )
            // Placing the view in the container happens later, in
            // SQNativeAdListener.onRenderSuccess.
            ad.render()
        }
    }

    class SQDislikeCallback(val listener: FeedAdListener?,
                            val adContainer: ViewGroup?) : GMDislikeCallback {
        override fun onCancel() {
            //do nothing
        }

        override fun onRefuse() {
            //do nothing
        }

        override fun onShow() {
            //do nothing
        }

        /**
         * Only a chosen dislike reason acts: it notifies the listener, empties the container and
         * hides it.
         */
        override fun onSelected(position: Int, value: String?) {
            LogUtil.i(TAG, "onSelected adContainer is null?" + (adContainer == null))
            listener?.onDislike()
            adContainer?.removeAllViews()
            adContainer?.visibility = View.GONE
        }

    }

    /**
     * Receives render and show events for one ad and, when showAfterRender is set, moves its
     * express view into the container.
     */
    class SQNativeAdListener(val ad: GMNativeAd,
                             val listener: FeedAdListener?,
                             val adContainer: ViewGroup?,
                             val showAfterRender: Boolean) : GMNativeExpressAdListener {
        override fun onAdClick() {
            LogUtil.d(TAG, "onAdClick")
            listener?.onAdClick()
        }

        override fun onAdShow() {
            LogUtil.d(TAG, "onAdShow")
            // Reported only when the SDK supplies eCPM info; the running total read from the MMKV
            // key totalCpm, default 0, plus this cost is passed along.
            ad.showEcpm?.apply {
                // preEcpm text goes through Float to Int, dropping the fraction, e.g. "123.7"
                // becomes 123.
                val cost = this.preEcpm.toFloat().toInt()
                // AdReportUtil stores the sum as the new total.
                val totalCpm = (MMKVUtil.get("totalCpm", 0) as Int) + cost
                AdReportUtil.reportAdData(
                    this.adNetworkPlatformId.toString(),
                    "4",
                    cost,
                    totalCpm
                )
            }
            listener?.onAdShow()
        }

        override fun onRenderFail(view: View, msg: String, code: Int) {
            LogUtil.e(TAG, "onRenderFail:$msg,$code")
            listener?.onRenderFail(view)
            // As in renderFeedAd, an ad already displayed in the container is kept visible.
            if (adContainer != null && adContainer.childCount == 0) {
                adContainer.visibility = View.GONE
            }
        }

        override fun onRenderSuccess(width: Float, height: Float) {
            LogUtil.i(TAG, "onRenderSuccess ad.expressView is null?" + ad.expressView + ", showAfterRender?" + showAfterRender +
                    ", adContainer is null?" + (adContainer == null))
            // Nothing is attached or reported when the express view is missing.
            val expressView = ad.expressView ?: return

            listener?.onRenderSuccess(expressView)
            if (showAfterRender) {
                adContainer?.removeAllViews()
                // A View may have only one parent, so it is detached from any previous one before
                // addView.
                ViewUtil.removeFromParent(ad.expressView)
                adContainer?.addView(ad.expressView)
                adContainer?.let { ViewUtil.show(it) }
            }
        }
    }
}
