/*
 * Drives a network speed-test screen: the start button runs a download and upload test through
 * NetTestManager, feeds each progress event into text views and an arc dial, then saves the final
 * texts as a history entry through the view model, whose list an observer pushes into a
 * RecyclerView adapter. The isTesting flag and the start button's own text together hold the
 * screen's state: idle, testing, and finished, where the next tap opens the acceleration screen.
 * Other buttons open the scanning, ping and network tool activities after checkAdThen and the
 * permission and WiFi/GPS checks, or ping a fixed host per category while a Lottie animation
 * plays.
 */
package com.jallenia.tools.wifi.ui.fragment

import android.Manifest
import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.jallenia.base.extension.toColor
import com.jallenia.tools.R
import com.jallenia.tools.activity.NetWorkLibActivity
import com.jallenia.tools.activity.PingLibActivity
import com.jallenia.tools.activity.ScanningInternetLibActivity
import com.jallenia.tools.base.BaseFragment
import com.jallenia.tools.customview.dashboard.ArcProgressView
import com.jallenia.tools.dialog.LoadingDialogs
import com.jallenia.tools.wifi.ui.activity.NetAccelerationActivity
import com.jallenia.tools.wifi.ui.adapter.SpeedTestFragmentHistoryAdapter
import com.jallenia.tools.wifi.ui.adapter.SptFHHistoryModel
import com.jallenia.tools.wifi.vm.SpeedTestFragmentViewModel
import com.didichuxing.doraemonkit.util.ConvertUtils
import com.gyf.immersionbar.ImmersionBar
import com.permissionx.guolindev.PermissionX
import com.didichuxing.doraemonkit.kit.toolpanel.decoration.HorizontalDividerItemDecoration
import com.jallenia.tools.util.AdIconHelper
import com.jallenia.tools.util.DimenUtil
import com.jallenia.tools.util.GpsUtil
import com.jallenia.tools.util.LogUtil
import com.jallenia.tools.wifi.net.NetTestManager
import com.jallenia.tools.util.NetworkUtil
import com.jallenia.tools.util.PermissionSettings
import com.jallenia.tools.wifi.net.PingManager
import com.jallenia.tools.util.ToastUtil

class SpeedTestFragment : BaseFragment<SpeedTestFragmentViewModel>() {


    /**
     * Sets the status bar colour and builds the history list with a vertical layout and a 10 dp
     * spacer between rows; colour 0 has zero alpha, so the spacer is transparent. It then stores
     * the adapter for the observer, wires the click listeners and asks the view model for stored
     * history. If the RecyclerView is absent, historyAdapter stays null and later history updates
     * are dropped by its safe calls.
     */
    override fun initView() {
        ImmersionBar.with(this).statusBarColorInt(getStatusBarColor()).statusBarView(R.id.stateBar).init()
        val recyclerView = view?.findViewById<RecyclerView>(R.id.must_spt_rcv)
       if(null!=recyclerView){
           val linearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
           recyclerView.layoutManager = linearLayoutManager
           //添加分割线：默认水平分割线
           val hdr = HorizontalDividerItemDecoration.Builder(requireContext())
               .size(DimenUtil.dp(10))
               .color(0)
               .build()
           recyclerView.addItemDecoration(hdr)
           historyAdapter = SpeedTestFragmentHistoryAdapter()
           recyclerView?.adapter = historyAdapter
       }

        initListener()
        viewModel.loadHistory()

    }

    /**
     * Created only in initView; the history observer reaches it only through safe calls.
     */
    private var historyAdapter: SpeedTestFragmentHistoryAdapter?=null
    private var maxDownloadSpeed: Long = 0 // 记录最大下载速度
    private var maxUploadSpeed: Long = 0 // 记录最大上传速度
    /**
     * Holds the last formatted speed from the progress events and is not reset when a new test
     * starts, so the history entry holds the latest text produced, even from an earlier run if
     * this run emitted no such event.
     */
    private var downloadSpeedText = "--" // 记录下载速度文本
    private var uploadSpeedText = "--" // 记录上传速度文本
    /**
     * Starts as "0" and is replaced by each delay event; at completion it is parsed with toInt()
     * for the history entry.
     */
    private var pingText = "0" // 记录ping文本
    /**
     * Set true only in startNetSpeedTest and cleared on either timeout, on completion, or when the
     * callback finds the fragment detached. While it is true the start, scanning, ping and network
     * buttons refuse to act, but the game, social and video pings do not check it.
     */
    private var isTesting = false // 标记是否正在测速

    companion object {
    }

    private fun onGameClick(view: View) {
        showTestAnimation("GAME")
    }

    private fun initListener() {
        val startSpeedTv = view?.findViewById<TextView>(R.id.must_start_spt_tv)
        // Passes the label view in so the start handler can read and change its text, which also
        // marks the finished state.
        view?.findViewById<View>(R.id.must_start_spt_rl)?.setOnClickListener { onStartButtonClick(
            startSpeedTv,it
        ) }
        view?.findViewById<View>(R.id.must_spt_game_ll)?.setOnClickListener { onGameClick(it) }
        view?.findViewById<View>(R.id.must_spt_socializ_ll)?.setOnClickListener { onSocializeClick(it) }
        view?.findViewById<View>(R.id.must_spt_video_ll)?.setOnClickListener { onVideoClick(it) }
        view?.findViewById<View>(R.id.must_scanning_test_tv)?.setOnClickListener { onScanningClick(it) }
        view?.findViewById<View>(R.id.must_ping_test_tv)?.setOnClickListener { onPingClick(it) }
        view?.findViewById<View>(R.id.must_net_test_tv)?.setOnClickListener { onNetTestClick(it) }
    }

    /**
     * Blocked during a speed test. Otherwise, inside checkAdThen's onFinish block, it opens the
     * network tool at once when location permission is already held, or leaves the permission
     * callback to open it once granted.
     */
    private fun onNetTestClick(it: View) {
        if (isTesting) {
            ToastUtil.show("正在网络测速中，请耐心等候")
            return
        }

        checkAdThen(onFinish = {
            if (requestLocationPermission("NETWORK")) {
                // 如果有权限，直接打开
                openTestActivity("NETWORK")
            }
        })
    }

    private fun onVideoClick(view: View) {
        showTestAnimation("VIDEO")
    }

    /**
     * Same flow as onNetTestClick, but with the scanning type, so openTestActivity launches the
     * scanning screen.
     */
    private fun onScanningClick(view: View) {
        if (isTesting) {
            ToastUtil.show("正在网络测速中，请耐心等候")
            return
        }

        checkAdThen(onFinish = {
            if (requestLocationPermission("SCANNING")) {
                // 如果有权限，直接打开
                openTestActivity("SCANNING")
            }
        })
    }

    /**
     * Needs no location permission and no WiFi/GPS check; only the speed-test guard and
     * checkAdThen stand before the ping screen opens.
     */
    private fun onPingClick(view: View) {
        if (isTesting) {
            ToastUtil.show("正在网络测速中，请耐心等候")
            return
        }

        checkAdThen(onFinish = {
            PingLibActivity.startActivity(requireContext(), R.layout.activity_ping_fspt, 0, true)
        })
    }

    private fun onSocializeClick(view: View) {
        showTestAnimation("SOCIALISM")
    }

    /**
     * Order matters. The network check runs first, and the label is checked before isTesting, so
     * after a finished test (label "网络加速") the tap goes to the acceleration screen and resets the
     * label to "开始测速"; the tap after that starts a new test.
     */
    private fun onStartButtonClick(startSpeedTv: TextView?, view: View) {
        // 判断网络连接
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show("请开启网络")
            return
        }
        if (startSpeedTv?.text == "网络加速") {
            checkAdThen(onFinish = {
                // 打开网络加速界面
                NetAccelerationActivity.startActivity(requireContext(), getStatusBarColor())
                startSpeedTv?.text = "开始测速"
            })
            return
        }

        if (isTesting) {
            ToastUtil.show("网络测速中，请耐心等候")
            return
        }

        // When storage permission is missing, requestStoragePermission returns false and starts
        // the test itself from its grant callback, so each path starts the test from one place
        // only.
        checkAdThen(onFinish = {
            if (requestStoragePermission()) {
                // 开始测速
                startNetSpeedTest()
            }
            // 如果没有授权，requestStoragePermission内部的回调会处理后续逻辑
        })
    }

    /**
     * Storage counts as held only when both READ and WRITE external storage are granted. The
     * return value is the state before any request; when it is false, a PermissionX request is
     * launched and its later result either starts the test on full grant or shows a toast.
     */
    private fun requestStoragePermission(): Boolean {
        val permissions = arrayListOf(
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val hasPermission =
            PermissionX.isGranted(requireContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    &&
                    PermissionX.isGranted(requireContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (!hasPermission) {
            PermissionX.init(requireActivity()).permissions(permissions).request { allGranted, _, _ ->
                if (allGranted) {
                    // 用户授权成功，开始测速
                    startNetSpeedTest()
                } else {
                    ToastUtil.show("请授予存储权限")
                }
            }
        }
        return hasPermission
    }

    /**
     * Sets isTesting before starting, so repeated taps are refused while events stream in. Each
     * callback carries a bean and a numeric event type: branches 1 and 4 update labels and the
     * dial, 8 updates the delay, 3 and 6 reset the UI, and 9 records history.
     */
    private fun startNetSpeedTest() {
        ToastUtil.show("开始测网速")
        isTesting = true // 设置测速状态为true

        NetTestManager.get().startTest { bean, testType ->
            if (!isAdded || activity?.isDestroyed != false) {
                NetTestManager.get().stopTest()
                isTesting = false
                return@startTest
            }

            when (testType) {
                // 下载测速进行中
                1 -> {
                    val startInfo = "startTestSpeed: $bean"
                    view?.findViewById<TextView>(R.id.must_start_spt_tv)?.text = "网络测速中"

                    // Hides the ad icon on the start label on every download progress event; both
                    // timeout branches and completion show it again, and the upload branch leaves
                    // it unchanged.
                    updateAdIcon(false)

                    // Uses only the newest sample in the bean's download list. The dial value
                    // below is that sample converted from bytes to MiB by dividing by 1024 twice.
                    var currentDownloadSpeed =
                        bean.listDownloadingSpeed[bean.listDownloadingSpeed.size - 1].toLong()

                    if (currentDownloadSpeed > maxDownloadSpeed) {
                        maxDownloadSpeed = currentDownloadSpeed
                    }
                    // 显示文字保留2位小数
                    downloadSpeedText = ConvertUtils.byte2FitMemorySize(currentDownloadSpeed, 2)
                    // 更新 UI
                    view?.findViewById<TextView>(R.id.must_speed_tv)?.text = downloadSpeedText
                    view?.findViewById<TextView>(R.id.must_spt_dl_tv)?.text = downloadSpeedText
                    // 仪表盘显示转速由0～100
                    var speedMm = currentDownloadSpeed / 1024.0f / 1024.0f
                    // Example: a 15,728,640-byte sample gives speedMm 15.0, which falls in the
                    // 10–30 band, so computeDialAngle returns 30.
                    view?.findViewById<ArcProgressView>(R.id.must_dash_board_view)?.setAngle(computeDialAngle(speedMm))

                }

                // 网络延迟
                8 -> {
                    // 处理网络延迟信息
                    pingText=bean.netDelay.toString()
                    view?.findViewById<TextView>(R.id.must_spt_ping_tv)?.text=pingText
                }

                // 上传测速进行中
                4 -> {
                    // 获取当前上传速度
                    var currentUploadSpeed =
                        bean.listUploadSpeed[bean.listUploadSpeed.size - 1].toLong()
                    if (currentUploadSpeed > maxUploadSpeed) {
                        maxUploadSpeed = currentUploadSpeed
                    }
                    // 显示文字保留2位小数
                    uploadSpeedText = ConvertUtils.byte2FitMemorySize(currentUploadSpeed, 2)
                    // 更新 UI
                    view?.findViewById<TextView>(R.id.must_speed_tv)?.text = uploadSpeedText
                    // Both progress branches write the shared large speed label, so it shows
                    // whichever direction reported last, while each direction also has its own
                    // field.
                    view?.findViewById<TextView>(R.id.must_spt_up_tv)?.text = uploadSpeedText
                    // 仪表盘显示转速由0～100
                    var speedMm = currentUploadSpeed / 1024.0f / 1024.0f
                    // Same bytes-to-MiB conversion as downloads: a 2,097,152-byte sample gives 2.0
                    // and an angle of 2.
                    view?.findViewById<ArcProgressView>(R.id.must_dash_board_view)?.setAngle(computeDialAngle(speedMm))
                }

                // 下载测速超时
                3 -> {
                    // Both timeout branches reset the label, ad icon, large speed text and dial in
                    // the same way, but leave the per-direction fields and saved texts untouched,
                    // and they record no history.
                    LogUtil.d("测试下载速度: 失败")

                    ToastUtil.show("网络超时，请重试")

                    // 停止测速
                    NetTestManager.get().stopTest()
                    isTesting = false // 设置测速状态为false
                    view?.findViewById<TextView>(R.id.must_start_spt_tv)?.text = "开始测速"
                    updateAdIcon(true)
                    view?.findViewById<TextView>(R.id.must_speed_tv)?.text = "0"
                    // 仪表盘显示转速由0～100
                    view?.findViewById<ArcProgressView>(R.id.must_dash_board_view)?.setAngle(0f)
                }

                // 上传测速超时
                6 -> {
                    LogUtil.d("测试上传速度: 失败")

                    ToastUtil.show("网络超时，请重试")

                    // 停止测速
                    NetTestManager.get().stopTest()
                    isTesting = false // 设置测速状态为false
                    view?.findViewById<TextView>(R.id.must_start_spt_tv)?.text = "开始测速"
                    updateAdIcon(true)
                    view?.findViewById<TextView>(R.id.must_speed_tv)?.text = "0"
                    // 仪表盘显示转速由0～100
                    view?.findViewById<ArcProgressView>(R.id.must_dash_board_view)?.setAngle(0f)
                }

                /*完成测试*/
                9 -> {
                    LogUtil.d("网络测速完成: $bean")
                    // 测试完成
                    if (isTesting) { // 只有在正在测速时才显示完成提示
                        ToastUtil.show("测速已完成，您可点击立即进行网络加速")
                        isTesting = false // 设置测速状态为false


                        // This label text is what turns the next start tap into the acceleration
                        // action in onStartButtonClick.
                        view?.findViewById<TextView>(R.id.must_start_spt_tv)?.text = "网络加速"
                        updateAdIcon(true)

                        view?.findViewById<TextView>(R.id.must_speed_tv)?.text = "0"
                        // 仪表盘显示转速由0～100
                        view?.findViewById<ArcProgressView>(R.id.must_dash_board_view)?.setAngle(0f)

                        //历史记录
                        viewModel.addHistory(SptFHHistoryModel(System.currentTimeMillis(),uploadSpeedText,downloadSpeedText,pingText.toInt()))
                        // Requests the history again right after adding the entry; the observer in
                        // initDataObserver renders whatever list that produces.
                        viewModel.loadHistory()

                    }
                }

                else -> {
                }
            }
        }


    }

    /**
     * Both branches look up the start label each time and do nothing if it is missing from the
     * view.
     */
    private fun updateAdIcon(isShow: Boolean) {

        if (isShow) {
            view?.findViewById<TextView>(R.id.must_start_spt_tv)?.let {
                AdIconHelper.show(it, R.drawable.ic_spt_ad)
            }
        } else {
            view?.findViewById<TextView>(R.id.must_start_spt_tv)?.let {
                AdIconHelper.hide(it)
            }
        }

    }

    /**
     * Maps MiB/s onto the dial's 0–100 scale in pieces: 5.0 gives 5, exactly 10.0 gives 10 because
     * the first range matches first, 20.0 gives 40, 30.0 gives 60, and 30.5 gives 100. Any value
     * outside both ranges, including a negative one, maps to 100, so the dial jumps from 60
     * straight to 100 above 30.
     */
    private fun computeDialAngle(speedMm: Float): Float {
        // 分段映射：
        // speed ∈ [0,10] → angle ∈ [0,10]
        // speed ∈ [10,30] → angle ∈ [20,60]
        // 其他 → angle = 100
        val angle = when (speedMm) {
            in 0.0..10.0 -> speedMm // 线性1:1映射
            in 10.0..30.0 -> 2 * speedMm // 线性2倍映射: 10→20，30→60
            else -> 100f // 超出范围直接100
        }
        LogUtil.d("zl", "speed = $speedMm    angle = $angle")
        // 角度范围 [0, 100]
        return angle
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_speed_test
    }


    // 显示测试动画并测量延时
    private fun showTestAnimation(type: String) {
        // Each category picks a host, its own Lottie view and its own result label. An unknown
        // type gets an empty host and null views, so only the ping runs and nothing visible
        // changes.
        val (url, lottieView, textView) = when (type) {
            "GAME" -> Triple(
                "pvp.qq.com",
                view?.findViewById<LottieAnimationView>(R.id.must_lottie_animation_view),
                view?.findViewById<TextView>(R.id.must_spt_game_tv)
            )

            "SOCIALISM" -> Triple(
                "zhihu.com",
                view?.findViewById<LottieAnimationView>(R.id.must_lottie_animation_view2),
                view?.findViewById<TextView>(R.id.must_spt_socializ_tv)
            )

            "VIDEO" -> Triple(
                "iqiyi.com",
                view?.findViewById<LottieAnimationView>(R.id.must_lottie_animation_view3),
                view?.findViewById<TextView>(R.id.must_spt_video_tv)
            )

            else -> Triple("", null, null)
        }
        // 开始动画
        lottieView?.apply {
            visibility = View.VISIBLE
            // Loops until the ping callback cancels it; a second tap before the result restarts
            // playback and sends another ping.
            repeatCount = ValueAnimator.INFINITE
            playAnimation()
        }
        // 隐藏文本
        textView?.visibility = View.INVISIBLE
        // 执行ping
        PingManager.ping(url, 1) {
            // 更新文本
            val pingTime = toInt()
            // The callback's receiver is the measured value: -1 is shown as "80+", and any other
            // value as its own text, so 35 becomes "35ms".
            val displayText = if (pingTime == -1) "80+" else toString()
            textView?.text = "${displayText}ms"
            // 停止动画
            lottieView?.cancelAnimation()
            lottieView?.visibility = View.GONE
            // 显示文本
            textView?.visibility = View.VISIBLE
        }
    }

    /**
     * Observes with the fragment as lifecycle owner. An empty list installs the empty layout, and
     * a non-empty one replaces the adapter's data.
     */
    override fun initDataObserver() {

        viewModel.historyList().apply {
            observe(this@SpeedTestFragment){
                if(it.isEmpty()){
                    historyAdapter?.setEmptyView(R.layout.empty_spt_fragment)
                }else{
                    historyAdapter?.setList(it)
                }

            }

        }

    }

    /**
     * Requires WiFi and GPS both enabled; otherwise only a toast appears and nothing opens. It is
     * called directly when permission is already held and again from the permission callback after
     * a grant. Types other than SCANNING and NETWORK open nothing.
     */
    private fun openTestActivity(type: String) {
        // 检查WiFi、GPS是否开启
        if (!NetworkUtil.isWifiEnabled() || !GpsUtil.isGpsEnabled()) {
            ToastUtil.show("请检查WiFi、GPS是否打开")
        } else {
            // 已经开启，直接打开 Activity
            when (type) {
                "SCANNING" -> {
                    // 打开扫描界面
                    ScanningInternetLibActivity.startActivity(
                        requireContext(),
                        R.layout.activity_scanning_internet_fspt,
                        R.layout.item_scanning_internet_fspt,
                        0,
                        true, 1, R.drawable.scanning_myself, 0, "#2962FF".toColor(),
                        0, null, null, "当前设备"
                    )
                }

                "NETWORK" -> {
                    // 打开测速界面
                    NetWorkLibActivity.startActivity(
                        requireContext(),
                        R.layout.activity_net_work_new_fspt,
                        0,
                        true
                    )
                }
            }
        }
    }

    /**
     * Only fine location decides whether permission is held, though both fine and coarse are
     * requested. A loading dialog covers the request and is dismissed in the callback. Returns
     * false whenever a request is launched, so the caller skips its own open and the callback
     * opens the screen on grant. On denial, when no rationale should be shown any more, the app
     * settings page opens instead.
     */
    private fun requestLocationPermission(type: String): Boolean {
        val permissions = arrayListOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        var hasPermission = PermissionX.isGranted(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
        if (!hasPermission) {
            val alertDialog = LoadingDialogs.createDialog(requireActivity())
            PermissionX.init(requireActivity()).permissions(permissions).request { z, _, _ ->
                    alertDialog.dismiss()
                    if (z) {
                        // 用户授权成功
                        openTestActivity(type)
                    } else {
                        // 用户拒绝权限，检查是否永久拒绝而显示了不再询问
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                requireActivity(),
                                Manifest.permission.ACCESS_FINE_LOCATION
                            )
                        ) {
                            // 用户已经彻底拒绝，需要去设置界面
                            PermissionSettings.openAppSettings(requireContext())
                        }
                    }
                }
            return false
        }
        return true
    }


    /**
     * Loads an ad only when the layout contains the ad container, then runs the base class's
     * loading.
     */
    override fun loadData() {
        val adContainer = view?.findViewById<FrameLayout>(R.id.must_ad_any)
        if (null != adContainer) {
            loadAd(adContainer)
        }
        super.loadData()
    }


}
