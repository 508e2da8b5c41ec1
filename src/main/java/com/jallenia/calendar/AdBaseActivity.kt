/*
 * Base activity that wires up a layout through data binding, obtains a view model from the class
 * returned by getClazz, applies a transparent immersive status bar and then runs setup in a fixed
 * order: initVar, initView and loadInsert, followed by initDataObserver and loadData. Every ad
 * call is forwarded to a lazily created SQAdBridge. All feed helpers funnel into startFeed, and
 * all reward helpers funnel into startRewardVideoAD, which adds an optional loading dialog. The
 * activity is itself a CoroutineScope backed by a MainScope that is cancelled in onDestroy. It
 * also pins the font scale to 1 and drops a repeated start of the same target within 500 ms.
 */
package com.jallenia.calendar

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.jallenia.ad.SQAdBridge
import com.jallenia.ad.listener.FeedAdListener
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.constants.AdConstants
import com.jallenia.base.ext.getClazz
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.TimeUtil
import com.gyf.immersionbar.ImmersionBar
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.EventBus

/**
 * ============================================================================
 * AdBaseActivity - 广告基类 Activity
 * ============================================================================
 *
 * - 广告平台：穿山甲(1)、优量汇(3)、快手(7)
 */
@SuppressLint("Registered")
abstract class AdBaseActivity<VM : BaseViewModel<*>, DB : ViewDataBinding> :
    AppCompatActivity(), CoroutineScope {

    /**
     * Assigned in onCreate after super.onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: VM
    /**
     * Set by DataBindingUtil.setContentView in onCreate with this activity as lifecycle owner, so
     * LiveData bound in the layout stops updating once the activity is destroyed.
     */
    lateinit var mDataBinding: DB

    // 上一个 Activity 的名称，用于防抖处理
    private var lastActivityName: String? = null
    // 上一个 Activity 的启动时间，用于防抖处理
    private var lastStartTime: Long = 0L

    // 协程作用域，在 onDestroy 中取消
    private val scope = MainScope()
    /**
     * Delegating to scope means that cancel() in onDestroy cancels every coroutine launched on
     * this activity.
     */
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    // 广告桥接，延迟创建
    private val adBridge: SQAdBridge by lazy { SQAdBridge(this) }
    val adTimeout = 30000

    private val timestamps = HashMap<String, Long>()

    // 主线程 Handler
    val mHandler: Handler by lazy {
        // Posted tasks outlive the activity unless removed, which onDestroy does with
        // removeCallbacksAndMessages(null).
        Handler(Looper.getMainLooper())
    }

    // 当前日期字符串
    var lastResumeDate = TimeUtil.getCurrDayString()

    // 广告平台名称映射
    val adPlatformNames: HashMap<Int, String> = hashMapOf(
        1 to "穿山甲",
        3 to "优量汇",
        7 to "快手",
    )

    // 广告位置名称映射
    val adPositionNames: HashMap<String, String> = hashMapOf(
        "-1" to "reSplash",
        "1" to "splash",
        "2" to "video",
        "3" to "insert",
        "4" to "feed",
    )

    var skipAd = false
    private var nextActivityAdShow = false

// ============================================================================
// 【广告基础初始化】
// ============================================================================
    /**
     * 获取布局ID
     */
    abstract fun getLayoutId(): Int

    /**
     * First step of init(), run before initView, so fields set here are ready when views are
     * built.
     */
    open fun initVar() {}

    /**
     * Runs after the binding and view model exist, but before initDataObserver.
     */
    abstract fun initView()

    /**
     * Called after initDataObserver, so observers are already attached when data arrives.
     */
    open fun loadData() {}

    /**
     * Last step of init(), after views are built.
     */
    open fun loadInsert() {
    }

    fun clearAdState() {}
// ============================================================================
// 【冷启动开屏广告】
// ============================================================================
    /**
     * 冷启动开屏广告：广告关闭时直接回调 dismiss
     */
    fun showColdLaunchSplash(
        activity: FragmentActivity,
        adContainer: ViewGroup,
        onShow: () -> Unit = {},
        dismiss: (() -> Unit)?
    ) {
        // With ads off, dismiss runs synchronously inside this call and onShow is never invoked.
        adBridge.startColdLaunchSplash(activity, adContainer, onShow, dismiss)
    }

    /**
     * 热启动开屏广告：广告关闭时直接回调 dismiss
     */
    fun showHotLaunchSplash(
        activity: FragmentActivity,
        adContainer: ViewGroup,
        onShow: () -> Unit = {},
        dismiss: (() -> Unit)?
    ) {
        // Forwards its arguments unchanged, exactly like the cold-launch variant.
        adBridge.startHotLaunchSplash(activity, adContainer, onShow, dismiss)
    }

// ============================================================================
// 【信息流广告】
// ============================================================================

    /**
     * 信息流广告：广告关闭时不做任何事，容器保持原样
     */
    fun startFeed(
        activity: FragmentActivity,
        adContainerGroup: ViewGroup?,
        feedAdListener: FeedAdListener? = null,
        from: String = "",
        preloadOnly: Boolean = true,
        checkExpire: Boolean = false
    ) {
        // Every feed helper below ends here, passing its two trailing flags positionally into
        // preloadOnly and checkExpire.
        adBridge.startFeed(activity, adContainerGroup, feedAdListener, from, preloadOnly, checkExpire)
    }

    /**
     * 信息流广告，渲染后放入容器（autoShow = false 时只回调，由调用方放入）
     */
    @JvmOverloads
    fun showFeedAd(
        activity: FragmentActivity,
        adContainer: ViewGroup?,
        listener: FeedAdListener? = null,
        from: String = "",
        autoShow: Boolean = true,
        limit: Boolean = false
    ) {
        // autoShow lands in preloadOnly and limit lands in checkExpire, so a call with defaults
        // passes preloadOnly = true and checkExpire = false.
        startFeed(activity, adContainer, listener, from, autoShow, limit)
    }

    /**
     * 信息流广告，awaitRenderResult = false 时由调用方在 onSingleLoaded 中放入容器
     */
    @JvmOverloads
    fun loadFeedAd(
        activity: FragmentActivity,
        adContainer: ViewGroup?,
        listener: FeedAdListener? = null,
        from: String = "",
        awaitRenderResult: Boolean = true,
        limited: Boolean = false
    ) {
        // awaitRenderResult fills preloadOnly and limited fills checkExpire, by position.
        startFeed(activity, adContainer, listener, from, awaitRenderResult, limited)
    }

    fun adStartFeed(
        adContainer: ViewGroup?,
        listener: FeedAdListener? = null,
        from: String = "",
        showAfterRender: Boolean = true,
        limited: Boolean = false
    ) {
        // Uses this activity as the host, so fragments can call it through requireAdActivity
        // without passing an activity.
        startFeed(this, adContainer, listener, from, showAfterRender, limited)
    }

    /**
     * 把信息流广告放入容器
     */
    fun bindAdView(adContainer: ViewGroup) {
        // Uses every startFeed default: no listener, from "", preloadOnly true and checkExpire
        // false.
        startFeed(this, adContainer)
    }

// ============================================================================
// 【插屏广告】
// ============================================================================

    /**
     * 插屏广告：广告关闭时依次直接回调 onLoaded、onShow、onClose
     */

    fun startInterstitialAd(
        onShow: (() -> Unit)? = {},
        onClose: (() -> Unit)? = {},
        onLoaded: (() -> Unit)? = {}
    ) {
        // Each nullable callback is wrapped in a non-null lambda, so passing null for any of them
        // simply turns that step into a no-op.
        adBridge.startInterstitial(
            this,
            onLoaded = { onLoaded?.invoke() },
            onShow = { onShow?.invoke() },
            onClose = { onClose?.invoke() }
        )
    }

    /**
     * 进入页面时的插屏广告
     */
    fun showPageAd() {
        // All three callbacks default to empty lambdas, so nothing runs after the interstitial.
        startInterstitialAd()
    }

// ============================================================================
// 【视频/激励广告】
// ============================================================================

    /**
     * 视频广告：广告关闭时直接回调 onReward；always 在奖励或无效之后调用
     */
    fun startRewardVideoAD(
        showLoading: Boolean = false,
        onReward: () -> Unit = {},
        inValid: () -> Unit = {},
        always: () -> Unit = {},
    ) {
        // The dialog opens before the request, and each bridge callback closes it, so it does not
        // stay up whether the ad shows, fails or rewards.
        if (showLoading) LoadingUtils.showLoadingDialog(this)
        // always runs only after inValid or onReward and not after onShow; for example, a failed
        // ad calls closeDialog, then inValid, then always.
        adBridge.startRewardVideo(
            this,
            onShow = { if (showLoading) LoadingUtils.closeDialog() },
            inValid = {
                if (showLoading) LoadingUtils.closeDialog()
                inValid()
                always()
            },
            onReward = {
                if (showLoading) LoadingUtils.closeDialog()
                onReward()
                always()
            }
        )
    }

    /**
     * 看激励视频，完成后回调 onReward
     */
    fun showRewardAd(onReward: () -> Unit, inValid: () -> Unit = {}) {
        // showLoading stays false, so no dialog appears and always is a no-op.
        startRewardVideoAD(onReward = onReward, inValid = inValid)
    }

    /**
     * 看激励视频后执行 action（如双倍奖励）
     */
    fun showAdThen(action: () -> Unit) {
        // If the video is invalid, action is skipped, because inValid keeps its empty default.
        startRewardVideoAD(onReward = action)
    }

    /**
     * 看激励视频解锁：完成回调 onUnlock，未完成回调 onLocked
     */
    fun showUnlockAd(onUnlock: () -> Unit, onLocked: () -> Unit) {
        // onLocked is the inValid path, so it runs whenever the bridge reports the video as
        // invalid rather than rewarded.
        startRewardVideoAD(onReward = onUnlock, inValid = onLocked)
    }

// ============================================================================
// 【字体缩放】
// ============================================================================
    /**
     * 重置字体缩放
     */
    override fun getResources(): Resources {
        // Called often by the framework, so the check below keeps the configuration update to
        // calls where the scale actually differs.
        val resources = super.getResources()
        val config = resources.configuration
        if (config.fontScale != 1.0f) {
            // 防止系统字体影响布局，字体大小固定为 1.0
            config.fontScale = 1f
            // Updates the Resources object in place; for example, a system font scale of 1.3
            // becomes 1.0 before the resources are returned.
            resources.updateConfiguration(config, resources.displayMetrics)
        }
        return resources
    }

// ============================================================================
// 【页面生命周期 - onCreate】
// ============================================================================
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before init(), because initView and the observers rely on mDataBinding.
        mDataBinding = DataBindingUtil.setContentView(this, getLayoutId())
        mDataBinding.lifecycleOwner = this
        // Scoped to this activity, so the same view model instance survives configuration changes.
        mViewModel = ViewModelProvider(this).get(getClazz(this))

        //沉浸式
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarView(getStatusBarView())
            .fitsSystemWindows(isFitsSystemWindows())
            .init()

        // init() runs initVar, initView and loadInsert in that order, before observers are
        // attached.
        init()
        initDataObserver()
        loadData()
        // The isRegistered guard prevents a second registration if onCreate runs again on the same
        // instance.
        if (regEvent() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    open fun regEvent() = false

    /**
     * 是否适配系统窗口（默认为true）
     */
    open fun isFitsSystemWindows(): Boolean {
        return true
    }

    /**
     * 获取自身的状态栏
     *
     * @return 状态栏
     */
    open fun getStatusBarView(): View? {
        return null
    }

    abstract fun initDataObserver()

// ============================================================================
// 【页面生命周期 - onDestroy】
// ============================================================================
    override fun onDestroy() {
        // Uses the same regEvent check as onCreate, so regEvent must return the same value across
        // the lifecycle.
        if (regEvent() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // This is the CoroutineScope.cancel extension, so it cancels the MainScope behind
        // coroutineContext.
        cancel()
        // Closes any loading dialog left open by startRewardVideoAD.
        LoadingUtils.closeDialog()
        // 移除主线程上残留的延迟任务，避免泄漏。
        mHandler.removeCallbacksAndMessages(null)
        // Runs after cleanup, so subclasses still see a live activity while their callbacks are
        // removed.
        super.onDestroy()
    }

// ============================================================================
// 【页面生命周期 - onResume】
// ============================================================================
    override fun onResume() {
        super.onResume()
        checkResumeAd()
    }

    fun checkResumeAd() {}

// ============================================================================
// 【Activity启动方法重写】
// ============================================================================
    override fun startActivity(intent: Intent) {
        // The flag is set before the launch, so it is already in place when the next activity is
        // created.
        markNextActivityAdShow()
        super.startActivity(intent)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        // When the check fails, the start is dropped with no callback or result.
        if (startActivitySelfCheck(intent)) {
            super.startActivityForResult(intent, requestCode, options)
        }
    }

    /**
     * 防止重复启动多次activity
     *
     * @param intent activity启动intent
     * @return 是否允许启动
     */
    fun startActivitySelfCheck(intent: Intent): Boolean {
        var allowStartActivity = true
        val currentActivityName: String?

        currentActivityName = if (intent.component != null) {
            intent.component!!.className
        } else if (intent.action != null) {
            intent.action
        } else {
            return true
        }

        if (currentActivityName == lastActivityName) {
            // Example: the last start was at 10000 ms. A second start at 10300 gives 10000 >=
            // 9800, so it is blocked; a start at 10600 gives 10000 >= 10100, false, so it is
            // allowed.
            if (lastStartTime >= SystemClock.uptimeMillis() - 500) {
                allowStartActivity = false
            }
        }

        // These are recorded even when the start is blocked, so taps every 300 ms keep refreshing
        // the window and stay blocked.
        lastActivityName = currentActivityName
        lastStartTime = SystemClock.uptimeMillis()
        return allowStartActivity
    }

    open fun self(): AdBaseActivity<VM, DB> = this
    open fun asBase(): AdBaseActivity<VM, DB>? = self()
    open fun markNextActivityAdShow() {
        // Sets the shared flag in AdConstants as well as this activity's own field.
        AdConstants.setNextActivityAdShow(true); nextActivityAdShow = true
    }

    /**
     * Subclasses that override this must keep this order or call super, or the setup hooks will
     * not run.
     */
    open fun init() {
        initVar()
        initView()
        loadInsert()
    }

}

/**
 * 宿主 Activity（须为 AdBaseActivity）
 */
fun Fragment.requireAdActivity(): AdBaseActivity<*, *> = requireActivity() as AdBaseActivity<*, *>
