/*
 * Loads, pools and shows rewarded video ads from the mediation SDK for a FragmentActivity. Loaded
 * ads sit in a queue on the companion object, so every instance shares them. load takes the queue
 * head or calls request for a new ad, then tryPopAndPreloadNext takes that ad out of the queue,
 * hooks eCPM reporting onto its show event and may start a background refill. request limits the
 * number of loads in progress to reqMax and suspends until the SDK's load callback arrives. The
 * public showRewardAd turns listener events into onShow, inValid and onReward, and calls onReward
 * on close only if onRewardVerify came first.
 */
package com.jallenia.ad.delegate

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback
import com.jallenia.ad.SQAdManager
import com.jallenia.ad.listener.RewardedAdListener
import com.jallenia.ad.util.AdReportUtil
import com.jallenia.ad.util.AdUtil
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

class DelegateRewardVideo {

    /**
     * Main-looper handler that waits 200 ms after loading before the ad is shown.
     */
    private val mHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Both limits are read from SQAdManager's config on every access, so a changed config takes
     * effect without a new instance.
     */
    val poolMax: Int
        get() = SQAdManager.adConfig.reward.poolMax
    val reqMax: Int
        get() = SQAdManager.adConfig.reward.reqMax

    companion object {

        private const val TAG = "SQAd.reward"

        /**
         * 上次请求激励视频时间点（毫秒）[SystemClock.uptimeMillis][SQAdManager.appAttachTime]
         */
        private var lastVideoRequestTime = SQAdManager.appAttachTime

        /**
         * Number of SDK loads in progress. request adds one before calling loadAd and takes one
         * off after the callback, and compares this count with reqMax.
         */
        private val sReqCnt = AtomicInteger(0)

        /**
         * A concurrent queue, because refills add ads from IO coroutines while load takes them
         * out.
         */
        internal val sQueue = ConcurrentLinkedQueue<GMRewardAd>()
    }

    /**
     * Delegates every callback to listener and overrides only onRewardedAdShow. Before forwarding,
     * it reads showEcpm and cuts preEcpm to an Int through Float, so "12.7" becomes 12. It adds
     * that to the stored totalCpm (default 0): with 30 stored, it reports 12 and 42. If showEcpm
     * is null, nothing is reported but the show event is still forwarded.
     */
    private fun GMRewardAd.reportableBind(listener: RewardedAdListener) {
        setRewardAdListener(object : RewardedAdListener by listener {
            override fun onRewardedAdShow() {
                val info = showEcpm
                if (info != null) {
                    val cpm = info.preEcpm.toFloat().toInt()
                    val totalCpm = MMKVUtil.get("totalCpm", 0) as Int + cpm
                    AdReportUtil.reportAdData(info.adNetworkPlatformId.toString(), "2", cpm, totalCpm)
                }
                listener.onRewardedAdShow()
            }

        })
    }

    internal suspend fun tryPopAndPreloadNext(
        activity: FragmentActivity, ad: GMRewardAd, listener: RewardedAdListener?
    ) {
        // Removes the ad if request just stored it, so the returned ad leaves the pool before it
        // is shown.
        sQueue.remove(ad)
        // Sets a show listener only when one is passed in.
        listener?.let { ad.reportableBind(it) }
        // Refills only while the pool is below poolMax, as a preload. The show listener is not
        // passed on, so the refill's load events do not reach the caller.
        if (sQueue.size < poolMax) {
            activity.lifecycleScope.launch(Dispatchers.IO) {
                request(activity, true)
            }
        }
    }

    /**
     * Returns null when ads are off, the placement id is empty or the SDK config has not loaded,
     * and first calls onManuVerify on Main. Otherwise it serves from the pool, or makes a direct
     * request when the pool is empty.
     */
    suspend fun load(
        activity: FragmentActivity, listener: RewardedAdListener? = null
    ) = withContext(Dispatchers.IO) {
        val cfgOpen = SQAdManager.isShowAd && SQAdManager.adConfig.reward.id.isNotEmpty()
        val cfgLoaded = GMMediationAdSdk.configLoadSuccess()

        if (!cfgOpen || !cfgLoaded) {
            LogUtil.e(TAG, "load failed isShowAd?$cfgOpen,cfgLoaded?$cfgLoaded")
            withContext(Dispatchers.Main) { listener?.onManuVerify() }
            return@withContext null
        }
        LogUtil.e("xcy-poolCount-video:" + sQueue.size)
        // poll has already removed the ad, so the remove in tryPopAndPreloadNext changes nothing
        // on this path.
        val ad = sQueue.poll()
        if (ad == null) {
            // Passes the caller's listener, so this request's load events and limit events reach
            // the caller.
            val requested = request(activity, false, listener)
            requested?.let {
                tryPopAndPreloadNext(activity, it, listener)
            }
            return@withContext requested
        }
        LogUtil.e("xcy-adRequest-video")
        tryPopAndPreloadNext(activity, ad, listener)
        // Called only when the pool supplied the ad.
        listener?.onAdPeekFromPool()
        return@withContext ad
    }

    /**
     * Checks run in this order: ads off gives onManuVerify, then the load limit gives
     * onRequestExceedLimit, then a non-empty pool returns its head without loading or removing it.
     * With reqMax 2 and two loads in progress, a third call returns null.
     */
    suspend fun request(
        activity: FragmentActivity, preload: Boolean, listener: RewardedAdListener? = null
    ): GMRewardAd? {
        if (!SQAdManager.isShowAd) {
            listener?.onManuVerify()
            return null
        }

        if (sReqCnt.get() >= reqMax) {
            listener?.onRequestExceedLimit(reqMax)
            return null
        }

        if (preload) {
            LogUtil.e("xcy-adRequest-videoPreload")
        } else
            LogUtil.e("xcy-adRequest-video")

        if (sQueue.size > 0) {
            return sQueue.peek()
        }

        // The listener gets the count after the increment, so the first load reports 1.
        sReqCnt.incrementAndGet().let { listener?.onBeforeAdRequest(it) }

        val placementId = SQAdManager.adConfig.reward.id
        // Only the load and fail callbacks resume the coroutine. onRewardVideoCached just forwards
        // its event.
        val response = suspendCoroutine<GMRewardAd?> { cont ->
            val ad = GMRewardAd(activity, placementId)
            ad.loadAd(AdUtil.adSlotRewardVideo, object : GMRewardedAdLoadCallback {
                override fun onRewardVideoAdLoad() {
                    LogUtil.i(TAG, "onRewardVideoAdLoad")
                    listener?.onRewardVideoAdLoad()
                    cont.resume(ad)
                }

                override fun onRewardVideoCached() {
                    LogUtil.d(TAG, "onRewardVideoCached")
                    listener?.onRewardVideoCached()
                }

                override fun onRewardVideoLoadFail(adError: AdError) {
                    LogUtil.e(TAG, "onRewardVideoLoadFail: $adError")
                    listener?.onRewardVideoLoadFail(adError)
                    LogUtil.e("xcy-adRequest-videoLoadFail")
                    cont.resume(null)
                }
            })
        }

        LogUtil.i(TAG, "request response null?${response == null}")

        // A failed load adds nothing, but the counter goes down either way. The head is returned,
        // which is null when the load failed and the pool is empty.
        response?.let { sQueue.offer(it) }
        sReqCnt.decrementAndGet()
        return sQueue.peek()
    }

    /**
     * 展示激励广告
     * @param activity Activity
     * @param onShow Runnable 触发显示广告的回调 不用可以传 {}
     * @param inValid Runnable 无效广告回调 不用可以传 {}
     * @param onReward Runnable 播放完成的回调 不用可以传 {}
     */
    fun showRewardAd(
        activity: FragmentActivity,
        onShow: () -> Unit = {},
        inValid: () -> Unit = {},
        onReward: () -> Unit = {},
    ) {
        LogUtil.i(TAG, "showRewardAd")
        // The listener below captures this flag. onRewardVerify sets it and onRewardedAdClosed
        // reads it.
        var isVerify = false
        showRewardAd(activity, object : RewardedAdListener {
            override fun onManuVerify() {
                LogUtil.e("xcy-adEvent-video-manuReward")
                LogUtil.i(TAG, "showRewardAd -> onManuVerify")
                inValid.invoke()
            }

            override fun onRewardVerify(rewardItem: RewardItem) {
                LogUtil.e("xcy-adEvent-video-reward")
                isVerify = true
            }

            override fun onRewardedAdShow() {
                LogUtil.e("xcy-adEvent-video-onShow")
                onShow.invoke()
            }

            override fun onRewardedAdShowFail(adError: AdError) {
                LogUtil.e("xcy-adEvent-video-invalid")
                LogUtil.e(TAG, "showRewardAd -> onRewardedAdShowFail")
                ToastUtil.showShort("广告加载失败，请重试~")
                inValid.invoke()
            }

            override fun onRewardedAdClosed() {
                LogUtil.e("xcy-adEvent-video-close")
                LogUtil.i(TAG, "showRewardAd -> onRewardedAdClosed isVerify=$isVerify")
                // A close with no earlier onRewardVerify counts as invalid.
                if (isVerify) {
                    onReward.invoke()
                } else {
                    inValid.invoke()
                }
            }
        })
    }

    /**
     * 展示激励广告文件内调用
     * @param activity Activity
     * @param listener RewardedAdListener
     */
    private fun showRewardAd(activity: FragmentActivity, listener: RewardedAdListener) {
        // Stores the time of this show attempt in the shared companion field.
        lastVideoRequestTime = SystemClock.uptimeMillis()
        LogUtil.i(TAG, "showRewardAd loading")
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // Adds toasts to the request events. A load failure becomes onManuVerify, so the
            // public caller gets inValid, and onRewardVideoLoadFail itself is not forwarded.
            val adListener = object : RewardedAdListener by listener {
                override fun onBeforeAdRequest(count: Int) {
                    LogUtil.d(TAG, "showRewardAd => onBeforeAdRequest")
                    ToastUtil.showShort("加载中，请稍后~")
                    listener.onBeforeAdRequest(count)
                }

                override fun onRequestExceedLimit(max: Int) {
                    LogUtil.i(TAG, "showRewardAd => onRequestExceedLimit")
                    ToastUtil.showShort("加载中，无需重复点击~")
                    listener.onRequestExceedLimit(max)
                }

                override fun onRewardVideoLoadFail(adError: AdError) {
                    LogUtil.e(TAG, "showRewardAd => onRewardVideoLoadFail: $adError")
                    ToastUtil.showShort("广告加载失败，请重试~")
                    listener.onManuVerify()
                }
            }

            // load runs on IO and resumes here on Main. adListener is also the one
            // tryPopAndPreloadNext binds for show events.
            val ad: GMRewardAd? = load(activity, adListener)
            LogUtil.i(TAG, "showRewardAd ad==null? ${ad == null}")
            if (ad == null) {
                ToastUtil.showShort("广告加载失败，请重试~")
                return@launch
            }

            // After 200 ms on the UI thread the ad is shown only if isReady. Otherwise a toast
            // appears and onManuVerify goes to the inner listener, which ends in inValid.
            mHandler.postDelayed({
                activity.runOnUiThread {
                    LogUtil.i(TAG, "showRewardAd showing? ${ad.isReady}")
                    if (ad.isReady) {
                        ad.showRewardAd(activity)
                    } else {
                        ToastUtil.showShort("广告加载失败，请重试~")
                        listener.onManuVerify()
                    }
                }
            }, 200)
        }
    }
}
