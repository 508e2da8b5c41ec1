/*
 * Base activity that inflates its layout with data binding, creates a view model whose class comes
 * from getClazz, and then runs the subclass hooks in a fixed order: initVar, initView, loadInsert,
 * initDataObserver and loadData. When regEvent returns true it subscribes to EventBus after those
 * hooks and unsubscribes on destroy. Destruction also cancels this activity's MainScope
 * coroutines, closes the loading dialog and drops pending handler posts. It also pins the font
 * scale to 1, requests fine location permission, and blocks repeat launches of the same target
 * within 500 ms.
 */
package com.jallenia.base.base

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.jallenia.base.ext.getClazz
import com.jallenia.base.util.AppUtil
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.TimeUtil
import com.jallenia.base.util.ToastUtil
import com.gyf.immersionbar.ImmersionBar
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.EventBus

@SuppressLint("Registered")
abstract class BaseActivity<VM : BaseViewModel<*>, DB : ViewDataBinding> : AppCompatActivity(),
    CoroutineScope by MainScope() {
    private var lastLoadFeedAdTime = 0L

    lateinit var mDataBinding: DB
    lateinit var mViewModel: VM

    private var mStartActivityTag: String? = null
    private var mStartActivityTime = 0L

    private val MIN_LOAD_FEED_AD_TIME = 30000
    private val feedAdShowTimeMap = HashMap<String, Long>()
    val mHandler by lazy { Handler(Looper.getMainLooper()) }

    var lastResumeDate = TimeUtil.getCurrDayString()

    /**
     * 广告渠道标识
     */
    val adPlatformMap =
            hashMapOf(1 to "穿山甲", 3 to "优量汇", 7 to "快手")

    /**
     * 广告位置标识，-1为重启应用播放广告，1:splash,  2:video, 3:insert, 4: feed
     */
    val adPositionMap =
            hashMapOf("-1" to "reSplash", "1" to "splash", "2" to "video", "3" to "insert", "4" to "feed")

    /**
     * Resets fontScale to 1 whenever it differs, so text ignores the system font size setting;
     * updateConfiguration runs only when a change is needed.
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        val config = res.configuration
        if (config.fontScale != 1f){
            config.fontScale = 1f
            res.updateConfiguration(config, res.displayMetrics)
        }
        return res
    }

    /**
     * 布局ID
     */
    abstract fun getLayoutId(): Int

    /**
     * 初始化view
     */
    abstract fun initView()

    open fun initVar() {

    }

    abstract fun initDataObserver()

    open fun loadData() {

    }

    open fun loadInsert() {

    }

    open fun regEvent(): Boolean {
        return false
    }

    /**
     * 初始化
     */
    open fun init() {
        initVar()
        initView()
        loadInsert()
    }

    fun isTodayVideoChecked(key: String): Boolean {
        // True when the timestamp stored under key falls on the current day; a missing key reads
        // as 0L, and the cast assumes the stored value is a Long.
        return TimeUtil.isToday(MMKVUtil.get(key, 0L) as Long)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //透明状态栏
        ImmersionBar.with(this).transparentStatusBar().init()
        // Binding and view model are assigned before init() so the lateinit fields are ready for
        // every hook that follows; reading them earlier throws.
        mDataBinding = DataBindingUtil.setContentView(this, getLayoutId())
        mDataBinding.lifecycleOwner = this
        mViewModel = ViewModelProvider(this).get(getClazz(this))
        init()
        initDataObserver()
        loadData()
        if (regEvent() && //注册事件订阅
            !EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }


    override fun onDestroy() {
        if (regEvent() &&EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        // Cancels the MainScope this class delegates to, stopping coroutines launched from the
        // activity.
        cancel()
        LoadingUtils.closeDialog()
        // A null token removes every pending post, including queued showToast calls, so none run
        // after destruction.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    fun requestLocPermission(openSettings: Boolean = false, callback: RequestPermissionCallback?) {
        // Granted: calls back and saves a flag. Denied with no rationale allowed and openSettings
        // true: opens this app's settings page. Denied but rationale allowed: asks again. In any
        // other case the callback is not invoked.
        PermissionX.init(this).permissions(Manifest.permission.ACCESS_FINE_LOCATION).request { isAllGranted, grantedList, deniedList ->
            if (isAllGranted) {
                callback?.onAllGrant()
                MMKVUtil.save("NEED_FRESH_WIFI_LIST_GRANTED", true)
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)
                && openSettings) {
                AppUtil.toSelfSettingActivity(baseContext)
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION))
                requestLocPermission(openSettings, callback)
        }
    }

    fun showToast(text: String) {
        // Posting to the main-looper handler lets this be called from any thread.
        mHandler.post { ToastUtil.showShort(text) }
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        // Activity.startActivity also routes through this override, so the repeat check covers
        // normal launches too.
        if (startActivitySelfCheck(intent))
            super.startActivityForResult(intent, requestCode, options)
    }

    fun startActivitySelfCheck(intent: Intent): Boolean { //校验intent是否重复，500ms内重复启动同一页面则拦截
        // Keys on the target class name, or on the action when there is no component; an intent
        // with neither is let through without updating the stored tag.
        var tag: String? = if(intent.component != null)
            intent.component!!.className
        else {
            if (intent.action != null)
            intent.action
            else return true
        }

        // Example: the same tag at uptime 1000 and then 1400 gives 1000 >= 900, so it is blocked;
        // at 1600 it gives 1000 < 1100, so it is allowed. A blocked launch still refreshes the
        // stored time below.
        val isRepeat = tag == mStartActivityTag && (mStartActivityTime >= (SystemClock.uptimeMillis() - 500))

        mStartActivityTag = tag
        mStartActivityTime = SystemClock.uptimeMillis()

        return !isRepeat
    }


    interface RequestPermissionCallback {
        fun onAllGrant()
    }
}
