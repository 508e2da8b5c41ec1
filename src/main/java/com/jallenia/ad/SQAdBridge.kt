/*
 * Routes each ad format to its own lazily created delegate and gates every show call on
 * SQAdManager.isShowAd(). When ads are off, it runs the callbacks a caller is waiting on right
 * away, so the caller's flow goes on as if an ad had run. The prepare methods preload reward,
 * interstitial and full-screen ads in the activity's lifecycleScope. Interstitials check
 * ReSplashHelper and wait while a re-splash is flagged.
 */
package com.jallenia.ad

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.jallenia.ad.delegate.DelegateFeed
import com.jallenia.ad.delegate.DelegateFull
import com.jallenia.ad.delegate.DelegateInterstitialNew
import com.jallenia.ad.delegate.DelegateRewardVideo
import com.jallenia.ad.delegate.DelegateSplash
import com.jallenia.ad.listener.FeedAdListener
import com.jallenia.ad.util.ReSplashHelper
import kotlinx.coroutines.launch

/**
 * The constructor activity is kept only by the splash and feed delegates. The other delegates get
 * an activity on each call.
 */
class SQAdBridge(activity: FragmentActivity) {

    /**
     * Each delegate is built on first use, so a bridge that only shows feeds never creates the
     * others.
     */
    private val mSplashAdDelegate by lazy { DelegateSplash(activity) }

    private val mRewardVideoAdDelegate by lazy { DelegateRewardVideo() }

    private val mInterstitialAdDelegate by lazy { DelegateInterstitialNew() }
    private val mFeedAdDelegate by lazy { DelegateFeed(activity) }

    // 全屏广告
    private val mFullAdDelegate by lazy { DelegateFull() }
    /**
     * Bound to the main looper, so delayed interstitial retries run on the UI thread whatever
     * thread called in.
     */
    private val mHandler by lazy { Handler(Looper.getMainLooper()) }

    fun prepareVideo(activity: FragmentActivity) {
        // Launching in lifecycleScope cancels the preload if the activity is destroyed first.
        activity.lifecycleScope.launch {
            mRewardVideoAdDelegate.request(activity, true)
        }
    }

    fun prepareInsert(activity: FragmentActivity) {
        activity.lifecycleScope.launch {
            mInterstitialAdDelegate.request(activity, true)
        }
    }

    fun prepareFull(activity: FragmentActivity) {
        activity.lifecycleScope.launch {
            mFullAdDelegate.request(activity, true)
        }
    }

    /**
     * 开屏 - 热启动
     *
     * adContainer: 承载开屏广告widget的容器
     * onClose: 广告展示关闭/失败时回调
     */
    fun startHotLaunchSplash(
        activity: FragmentActivity,
        adContainer: ViewGroup,
        onShow: () -> Unit = {},
        onClose: (() -> Unit)?
    ) {
        if (!SQAdManager.isShowAd()) {
            // Only the hot path clears the re-splash flag. startInterstitial polls that flag, so
            // this stops its retry loop.
            ReSplashHelper.setReSplash(false)
            onClose?.let {
                it()
            }
            return
        }
        mSplashAdDelegate.showSplashAd(activity, adContainer, onShow, onClose)
    }

    /**
     * 开屏 - 冷启动
     *
     * adContainer: 承载开屏广告widget的容器
     * onClose: 广告展示关闭/失败时回调
     */
    fun startColdLaunchSplash(
        activity: FragmentActivity, adContainer: ViewGroup,
        onShow: () -> Unit = { },
        onClose: (() -> Unit)?
    ) {
        if (!SQAdManager.isShowAd()) {
            onClose?.let {
                it()
            }
            return
        }
        // Apart from passing this trailing 2, the cold path differs from the hot one only by
        // leaving the re-splash flag alone.
        mSplashAdDelegate.showSplashAd(
            activity,
            adContainer,
            onShow,
            onClose,
            2
        )
    }

    /**
     * 信息流广告
     */
    fun startFeed(
        activity: FragmentActivity, group: ViewGroup?,
        listener: FeedAdListener? = null,
        from: String = "",
        autoLoad: Boolean = true,
        forceLoad: Boolean = false
    ) {
        // No listener callback fires when ads are off, so the caller gets no feed result at all.
        if (!SQAdManager.isShowAd()) return
        mFeedAdDelegate.renderFeedAd(activity, group, listener, from, autoLoad, forceLoad)
    }

    /**
     * 全屏
     */
    fun startFull(
        activity: FragmentActivity,
        onLoaded: () -> Unit = {},
        onShow: () -> Unit = {},
        onClose: () -> Unit = {}
    ) {
        if (!SQAdManager.isShowAd()) {
            // Called in order onLoaded, onShow, onClose, all synchronously, before the method
            // returns.
            onLoaded()
            onShow()
            onClose()
            return
        }
        mFullAdDelegate.showFullAd(
            activity,
            onLoaded = {
                onLoaded()
            },
            onShow = {
                onShow()
            },
            onClose = {
                onClose()
            })
    }

    /**
     * 通用插屏广告
     */
    fun startInterstitial(
        activity: FragmentActivity,
        onLoaded: () -> Unit = {},
        onShow: () -> Unit = {},
        onClose: () -> Unit = {}
    ) {
        if (!SQAdManager.isShowAd()) {
            onLoaded()
            onShow()
            onClose()
            return
        }
        // While a re-splash is flagged, the call is rescheduled every 1000 ms until the flag
        // clears.
        if (!ReSplashHelper.isReSplash()) {
            mInterstitialAdDelegate.showInterstitialAd(
                activity,
                onLoaded = {
                    onLoaded()
                },
                onShow = {
                    onShow()
                },
                onClose = {
                    onClose()
                }
            )
        } else {
            // 开屏广告展示中，延迟后重试
            mHandler.postDelayed({
                // Each retry re-enters from the top, so if ads are disabled meanwhile, the
                // callbacks fire directly.
                startInterstitial(activity, onLoaded, onShow, onClose)
            }, 1000)
        }
    }

    /**
     * 激励视频广告
     *
     * activity: FragmentActivity
     * onShow: 激励视频广告 加载成功回调
     * onReward: 激励视频广告发放奖励回调
     */
    fun startRewardVideo(
        activity: FragmentActivity,
        onShow: () -> Unit = { },
        inValid: () -> Unit = { },
        onReward: () -> Unit = { }
    ) {
        if (!SQAdManager.isShowAd()) {
            // Only onReward runs here. onShow and inValid are skipped, so the reward is granted
            // without any ad.
            onReward()
            return
        }
        mRewardVideoAdDelegate.showRewardAd(
            activity, onShow, inValid, onReward
        )
    }

    /**
     * 排除后台 不再弹出开屏广告
     */
    fun excludeFromBackground() {
        // Nothing in this class resets this flag.
        ReSplashHelper.setExcludeAllScene(true)
    }

}
