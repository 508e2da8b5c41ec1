/*
 * Loads and shows splash ads through GMSplashAd for cold and hot launches, and preloads
 * interstitial, reward video and full-screen ads through other delegates. Both show paths go
 * through load, which on the IO dispatcher runs request to turn the callback-based GMSplashAd load
 * into a nullable result, and, when a listener is given, wraps its show events so each impression
 * is reported. The cold path calls itself again after a skip, dismiss, show failure, load failure
 * or 6 s without any of these or a show, and stops once loadedSplashCount reaches coldSplashAdMax.
 * The hot path falls back to the cold path after 6 s without an outcome. Every loaded ad is kept
 * in mSplashAdList and destroyed when the observed activity is destroyed.
 */
package com.jallenia.ad.delegate

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback
import com.jallenia.ad.SQAdManager
import com.jallenia.ad.listener.SplashAdListener
import com.jallenia.ad.util.AdReportUtil
import com.jallenia.ad.util.AdUtil
import com.jallenia.ad.util.LogUtil
import com.jallenia.ad.util.MMKVUtil
import com.jallenia.ad.util.ReSplashHelper
import java.util.Collections
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 开屏广告
 */
class DelegateSplash(activity: FragmentActivity?) : DefaultLifecycleObserver {
    /**
     * Makes the preload of the other ad pools happen at most once per instance; it is set either
     * when the cold cap is hit or when loadedSplashCount equals preloadTime.
     */
    private var hasPreload = false
    /**
     * Counts cold attempts across every recursive showSplashAd call on this instance, including
     * the hot path's fallback; it is never reset, so once it reaches coldSplashAdMax each later
     * cold call ends at once.
     */
    private var loadedSplashCount = 0
    /**
     * Built on the first preload; this class only calls request(activity, true) on it and on the
     * two delegates below.
     */
    private val mInterstitialFullDelegate: DelegateInterstitialNew by lazy { DelegateInterstitialNew() }
    private val mRewardVideoDelegate: DelegateRewardVideo by lazy { DelegateRewardVideo() }
    private val mFullAdDelegate: DelegateFull by lazy { DelegateFull() }

    /**
     * Holds every ad that loaded on either path so onDestroy can destroy it; entries are never
     * removed, so the list grows by one per loaded ad.
     */
    private val mSplashAdList = Collections.synchronizedList(ArrayList<GMSplashAd>(1))
    /**
     * Main-looper handler used for every delayed step (the load-failure retry, the 300 ms hot show
     * and both 6 s timers), so those steps run on the UI thread.
     */
    private val mHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    companion object {
        private const val TAG = "SQAd.splash"
        private val sReqCnt = AtomicInteger(0)
        private val sQueue = ConcurrentLinkedQueue<GMSplashAd>()
    }

    init {
        // With a null activity no observer is registered, so onDestroy never runs and this class
        // does not destroy the ads in mSplashAdList.
        activity?.lifecycle?.addObserver(this)
    }

    /**
     * 加载开屏广告，不会展示
     */
    suspend fun load(
        activity: FragmentActivity,
        listener: SplashAdListener? = null,
        adPos: String = "1"
    ): GMSplashAd? {
        // Suspends until request resumes. It returns null when ads are off, the splash id is null
        // or empty, or the load fails or times out; in the first two cases no listener method is
        // called at all.
        return withContext(Dispatchers.IO) {
            if (!SQAdManager.isShowAd() || SQAdManager.adConfig.splash.id.isNullOrEmpty()) {
                return@withContext null
            }
            var ad = request(activity, adPos, listener)
            if (ad != null) {
                if (listener != null) {
                    // Show events go to a wrapper bound after loading, while the load callbacks
                    // have already gone to the raw listener inside request.
                    reportableBind(ad, adPos, listener)
                }
                return@withContext ad
            } else {
                return@withContext null
            }
        }
    }

    private fun reportableBind(ad: GMSplashAd, adPos: String, listener: SplashAdListener) {
        // Delegates every method to listener and overrides only onAdShow, so the report is sent
        // before the caller's own onAdShow sees the impression.
        val showListener = object : SplashAdListener by listener {
            override fun onAdShow() {
                ad.showEcpm?.let {
                    // The value is converted to a float and then truncated, so for example 12.7
                    // becomes 12.
                    val preEcpm: Int = it.preEcpm.toFloat().toInt()
                    // The stored total plus this impression; AdReportUtil stores the sum.
                    var totalCpm: Int = MMKVUtil.get("totalCpm", 0) as Int
                    totalCpm += preEcpm
                    // Sends the network id, the position ("1" for cold, "-1" for hot), this
                    // impression's value and the running total.
                    AdReportUtil.reportAdData(
                        it.adNetworkPlatformId.toString(),
                        adPos.toString(),
                        preEcpm,
                        totalCpm
                    )
                }
                listener.onAdShow()
            }
        }
        // Binds the wrapper to the ad; load returns only after this call, so it is in place before
        // either show path calls showAd.
        ad.setAdSplashListener(showListener)
    }


    private suspend fun request(
        activity: FragmentActivity,
        adPos: String,
        listener: SplashAdListener? = null
    ): GMSplashAd? {
        if (!SQAdManager.isShowAd()) {
            return null
        }
        LogUtil.i(TAG, "requesting")
        // Position "1" is the cold splash; any other value is logged as a re-splash.
        if (adPos == "1") {
            LogUtil.e("xcy-adRequest-splash")
        }else{
            LogUtil.e("xcy-adRequest-reSplash")
        }

        // Bridges the callback load into a suspending call: success resumes with the ad, and
        // failure or timeout resume with null, each after telling listener, so flags the caller
        // sets in those callbacks are already visible when the result arrives.
        return suspendCoroutine<GMSplashAd?> {
            // A new ad object is made for each request, and it is returned only on load success.
            val ad = GMSplashAd(activity, SQAdManager.adConfig.splash.id)
            ad.loadAd(AdUtil.getAdSlotSplash(activity), object : GMSplashAdLoadCallback {
                override fun onSplashAdLoadSuccess() {
                    LogUtil.i(TAG, "onSplashAdLoadSuccess")
                    listener?.onSplashAdLoadSuccess()
                    it.resume(ad)
                }

                override fun onSplashAdLoadFail(err: AdError) {
                    LogUtil.e(TAG, "onSplashAdLoadFail: $err")
                    listener?.onSplashAdLoadFail(err)
                    it.resume(null)
                }

                override fun onAdLoadTimeout() {
                    LogUtil.e(TAG, "onAdLoadTimeout")
                    listener?.onAdLoadTimeout()
                    it.resume(null)
                }
            })
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        LogUtil.d(TAG, "onDestroy: ${mSplashAdList.size}")
        // Destroys every ad this instance has loaded; the list itself is not cleared.
        mSplashAdList.forEach {
            it.destroy()
        }
    }


    /**
     *  开屏广告接口（冷启动调用此方法）
     * @param activity
     * @param adContainer [ViewGroup] 展示开屏广告的容器
     * @param onShow 开屏广告展示回调
     */
    fun showSplashAd(
        activity: FragmentActivity,
        adContainer: ViewGroup,
        onShow: () -> Unit = {},
        onSplashAdFinished: (() -> Unit)?,
        from: Int
    ) {
        LogUtil.d(TAG, "showSplashAd when cold launch")

        // The cap is checked before loading; with coldSplashAdMax 3, for example, the call after
        // the third counted attempt ends the flow instead of loading.
        if (loadedSplashCount >= SQAdManager.adConfig.splash.coldSplashAdMax) {
            onSplashAdFinished?.invoke()
            // If preloadTime was never matched, the other pools are preloaded here instead, at
            // most once.
            if (!hasPreload) {
                hasPreload = true
                if (SQAdManager.adConfig.interstitial.poolMax > 0) {
                    activity.lifecycleScope.launch {
                        mInterstitialFullDelegate.request(activity, true)
                    }
                }
                if (SQAdManager.adConfig.reward.poolMax > 0) {
                    activity.lifecycleScope.launch {
                        mRewardVideoDelegate.request(activity, true)
                    }
                }
                if (SQAdManager.adConfig.full.poolMax > 0) {
                    activity.lifecycleScope.launch {
                        mFullAdDelegate.request(activity, true)
                    }
                }
            }
            LogUtil.w(TAG, "showSplashAd finished because tried $loadedSplashCount times")
            return
        }
        // Shared by this attempt's callbacks and its 6 s timer. The check comes before the flag is
        // set, so only the first skip, dismiss or show failure (or the timer, if none came and the
        // ad did not show) starts the next round.
        var isSkip = false
        // Set when a load failure has posted its retry, which ends the flow itself.
        var isRetrying = false
        // Set by onAdShow; the 6 s timer treats a shown ad as handled even if no skip or dismiss
        // follows.
        var isShown = false
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // Uses the default position "1", so impressions are reported as the cold splash.
            val ad = load(activity, object : SplashAdListener {
                override fun onAdShow() {
                    LogUtil.e("xcy-adEvent-splash-onShow")
                    isShown = true
                    onShow()
                }

                override fun onAdShowFail(adError: AdError) {
                    LogUtil.e(TAG, "showSplashAd show splash ad error: $adError")
                    LogUtil.e("xcy-adEvent-splash-skipAdShowFail")
                    // A show failure retries with the same from value and sets isSkip.
                    if (!isSkip) {
                        showSplashAd(
                            activity,
                            adContainer,
                            onShow,
                            onSplashAdFinished,
                            from
                        )
                    }
                    isSkip = true
                }


                override fun onAdSkip() {
                    LogUtil.i(TAG, "showSplashAd skip")
                    LogUtil.e("xcy-adEvent-splash-skip")
                    if (!isSkip) {
                        // A skip starts the next round, so the cold flow keeps showing ads until
                        // the cap is reached, and only then calls onSplashAdFinished.
                        showSplashAd(
                            activity,
                            adContainer,
                            onShow,
                            onSplashAdFinished,
                            3
                        )
                    }
                    isSkip = true
                }

                override fun onAdDismiss() {
                    LogUtil.d(TAG, "showSplashAd dismiss")
                    LogUtil.e("xcy-adEvent-splash-skipAdDismiss")
                    if (!isSkip) {
                        // A dismiss starts the next round too; if a skip already did so, isSkip
                        // blocks a second round for the same ad.
                        showSplashAd(
                            activity,
                            adContainer,
                            onShow,
                            onSplashAdFinished,
                            4
                        )
                    }
                    isSkip = true
                }

                override fun onAdLoadTimeout() {
                    // Only logs; the null result that follows a timeout reaches the null check
                    // with isRetrying false, which ends the flow.
                    LogUtil.e("xcy-adEvent-splash-skipAdLoadTimeout")
                }

                /**
                 * 加载失败后延迟重试，部分错误计入已尝试次数
                 */
                override fun onSplashAdLoadFail(adError: AdError) {
                    // The listener is called before request resumes with null, so this flag is
                    // already set when the null check below runs, and the posted retry carries the
                    // flow on.
                    isRetrying = true
                    LogUtil.e("xcy-adEvent-splash-skipAdLoadFail")
                    LogUtil.e(TAG, "showSplashAd load splash ad error: $adError")
                    // Each code listed below retries at once and counts toward coldSplashAdMax.
                    // Any other code retries after 500 ms and also counts toward the cap.
                    var delay = 500L
                    when (adError.code) {
                        10003 -> {
                            delay = 0L
                            loadedSplashCount++
                        }

                        20001 -> {
                            delay = 0L
                            loadedSplashCount++
                        }

                        40043 -> {
                            delay = 0L
                            loadedSplashCount++
                        }

                        40040 -> {
                            delay = 0L
                            loadedSplashCount++
                        }

                        // The first 20005 ever seen, tracked by the stored "firstSplashError"
                        // flag, saves "1" and waits 500 ms without counting; each later 20005
                        // counts and retries at once.
                        20005 -> {
                            val firstError =
                                MMKVUtil.get(
                                    "firstSplashError",
                                    ""
                                )
                            if (firstError != "1") {
                                MMKVUtil.save("firstSplashError", "1")
                                delay = 500L
                            } else {
                                loadedSplashCount++
                                delay = 0L
                            }
                        }

                        else -> loadedSplashCount++
                    }
                        LogUtil.e(
                            TAG,
                            "showSplashAd delay $delay try re-show after load failed"
                        )
                        // Retries through the main-looper handler after the chosen delay with from
                        // = 5; the new call checks the cap before loading.
                        mHandler.postDelayed({
                            showSplashAd(
                                activity,
                                adContainer,
                                onShow,
                                onSplashAdFinished,
                                from = 5
                            )
                        },
                            delay
                        )

                }
            })
            LogUtil.i(TAG, "showSplashAd ad is null?" + (ad == null))
            // A null ad ends the splash flow for the caller right away, unless a load failure's
            // retry carries it on.
            if (ad == null) {
                if (!isRetrying) onSplashAdFinished?.invoke()
                return@launch
            }

            // Kept so onDestroy can destroy it.
            mSplashAdList.add(ad)
            LogUtil.d(TAG, "showSplashAd ad load info: ${ad.adLoadInfoList}")
            // Successful loads and most load failures raise this count. It drives both
            // the coldSplashAdMax cap and the preloadTime trigger.
            loadedSplashCount++

            adContainer.removeAllViews()
            // The container is cleared first so that only this ad's view is in it.
            ad.showAd(adContainer)

            // 6s 没有反馈认为不展示
            mHandler.postDelayed({
                // Reads only this call's flags; an ad that neither showed nor sent a skip, dismiss
                // or show failure within 6 s starts a new round with from 4.
                if (!isSkip && !isShown) {
                    showSplashAd(
                        activity,
                        adContainer,
                        onShow,
                        onSplashAdFinished,
                        4
                    )
                }
            }, 6000)

            // This uses equality, so it fires only when a successful load brings the count exactly
            // to preloadTime, for example preloadTime 2 after one failed load and then one
            // success.
            if (loadedSplashCount == SQAdManager.adConfig.preloadTime && !hasPreload) {
                hasPreload = true
                // 预加载其他类型广告
                if (SQAdManager.adConfig.interstitial.poolMax > 0) {
                    activity.lifecycleScope.launch {
                        mInterstitialFullDelegate.request(activity, true)
                    }
                }
                if (SQAdManager.adConfig.reward.poolMax > 0) {
                    activity.lifecycleScope.launch {
                        mRewardVideoDelegate.request(activity, true)
                    }
                }
                if (SQAdManager.adConfig.full.poolMax > 0) {
                    activity.lifecycleScope.launch {
                        mFullAdDelegate.request(activity, true)
                    }
                }
            }
        }
    }


    /**
     *  热启动调用此方法
     * @param activity
     * @param adContainer [ViewGroup] 展示开屏广告的容器
     * @param onShow 开屏广告展示回调
     */
    fun showSplashAd(
        activity: FragmentActivity,
        adContainer: ViewGroup,
        onShow: () -> Unit = {},
        onSplashAdFinished: (() -> Unit)?
    ) {
        LogUtil.d(TAG, "showSplashAd2 when hot launch")
        // Set on show, show failure or load failure, meaning the hot attempt reached an outcome;
        // this stops both the null-ad ending below and the 6 s fallback.
        var isShowSucceed = false
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // adPos "-1" marks the impression report and the request log as a re-splash.
            val ad = load(activity, object : SplashAdListener {
                override fun onAdShow() {
                    LogUtil.e("xcy-adEvent-reSplash-onShow")
                    onShow()
                    isShowSucceed = true
                }


                override fun onAdShowFail(adError: AdError) {
                    LogUtil.e(TAG, "showSplashAd2 show failed $adError")
                    LogUtil.e("xcy-adEvent-reSplash-skipAdShowFail")
                    // Every hot outcome clears the re-splash flag before calling
                    // onSplashAdFinished.
                    ReSplashHelper.setReSplash(false)
                    isShowSucceed = true
                    onSplashAdFinished?.invoke()
                }

                override fun onAdSkip() {
                    LogUtil.d(TAG, "showSplashAd2 skip")
                    LogUtil.e("xcy-adEvent-reSplash-skip")
                    ReSplashHelper.setReSplash(false)
                    onSplashAdFinished?.invoke()
                }

                override fun onSplashAdLoadFail(adError: AdError) {
                    LogUtil.e(TAG, "showSplashAd2 load failed $adError")
                    LogUtil.e("xcy-adEvent-reSplash-skipAdLoadFail")
                    ReSplashHelper.setReSplash(false)
                    isShowSucceed = true
                    onSplashAdFinished?.invoke()
                }

                override fun onAdLoadTimeout() {
                    // Only logs; the timeout's null result reaches the check below with
                    // isShowSucceed false and ends the hot splash there.
                    LogUtil.e("xcy-adEvent-reSplash-skipAdLoadTimeout")
                }

                override fun onAdDismiss() {
                    LogUtil.d(TAG, "showSplashAd2 dismiss")
                    LogUtil.e("xcy-adEvent-reSplash-skipAdDismiss")
                    ReSplashHelper.setReSplash(false)
                    onSplashAdFinished?.invoke()
                }

            }, adPos = "-1")
            LogUtil.i(TAG, "showSplashAd2 ad is null?" + (ad == null))
            // No ad and no load callback (no splash id): the hot splash ends here.
            if (ad == null && !isShowSucceed) {
                // A load timeout also ends here, since its callback leaves isShowSucceed false; a
                // load failure has already called onSplashAdFinished and is skipped by the check.
                ReSplashHelper.setReSplash(false)
                onSplashAdFinished?.invoke()
            }
            if (ad != null) {
                mSplashAdList.add(ad)
                LogUtil.d(TAG, "showSplashAd2 ad load info: ${ad.adLoadInfoList}")
                // Shows the ad after 300 ms on the main looper; runOnUiThread then runs the block
                // at once because it is already on the UI thread.
                mHandler.postDelayed({
                    activity.runOnUiThread {
                        adContainer.removeAllViews()
                        ad.showAd(adContainer)
                    }
                }, 300)



                // 6s 内未展示成功则按冷启动方式重新展示
                mHandler.postDelayed({
                    // Falls back to the cold overload with from 4, which shares loadedSplashCount;
                    // if the cold cap is already reached, that call only calls onSplashAdFinished
                    // and may preload the other pools.
                    if (!isShowSucceed) {
                        showSplashAd(
                            activity,
                            adContainer,
                            onShow,
                            onSplashAdFinished,
                            4
                        )
                    }
                }, 6000)
            }
        }
    }
}
