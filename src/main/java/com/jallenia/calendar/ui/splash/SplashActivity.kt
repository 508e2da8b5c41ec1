package com.jallenia.calendar.ui.splash

import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.widget.FrameLayout
import com.jallenia.base.config.AppInfo
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.constants.AdConstants
import com.jallenia.base.data.bean.AppConfigBean
import com.jallenia.base.data.bean.WithDrawItem
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.ToastUtil
import com.jallenia.base.util.UserTimeUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.R
import com.jallenia.calendar.ui.main.MainActivity
import com.jallenia.calendar.util.DialogHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.jallenia.calendar.databinding.ActivitySplashBinding
import unnamed.Analytics
import unnamed.IdiomHelper
import unnamed.NetworkHelper
import unnamed.WithDrawHelper

/**
 * Cold-launch flow: wait for network, then show the splash ad if ads are on, make sure the user is
 * logged in, and open MainActivity.
 */
class SplashActivity : AdBaseActivity<SplashViewModel, ActivitySplashBinding>() {
    private var oaid = ""
    private lateinit var adContainer: FrameLayout
    private var loginFailDialog: Dialog? = null
    private var dialog: Dialog? = null
    private var timer: Timer? = null

    override fun initDataObserver() {
        mViewModel.appConfigLiveData.observe(this) {
            applyAppConfig(it)
        }
    }

    private fun loadSplashAd() {
        showColdLaunchSplash(this, mDataBinding.splashAdContainer) {
            goToMainActivity()
        }
    }

    /**
     * The subclass keeps the generic List<WithDrawItem> type at runtime so Gson can build typed
     * items despite erasure.
     */
    class WithDrawListToken : TypeToken<List<WithDrawItem>>()

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun initVar() {
        super.initVar()
        skipAd = true
        if (ProjectConfig.getConfig().isShowAD) {
            val data = MMKVUtil.get("appOaid", "") as String
            if (data == "") {
                try {
                    LogUtil.e("xcy-appClient:100004")
                    LogUtil.e("xcy-channel:${AppInfo.channel}")
                    if ("100004" == "100002") {
                        when (AppInfo.channel) {
                            "001" -> onOaidUnavailable()
                            "002" -> {}
                            "003" -> {}
                            "004" -> {}
                        }
                    } else if ("100004" == "100003") {
                        when (AppInfo.channel) {
                            "001" -> onOaidUnavailable()
                            "002" -> {}
                            "003" -> {}
                            "004" -> {}
                        }
                    } else {
                        onOaidUnavailable()
                    }
                } catch (e: Exception) {
                    Analytics.recordException(e, "oaid catch exception")
                }
            }
        }
    }

    override fun markNextActivityAdShow() {
        AdConstants.setNextActivityAdShow(false)
    }

    private fun onOaidUnavailable() {
    }

    private fun showProgressLoading() {
        launch {
            while (true) {
                var progress = mDataBinding.progressLayout.progressBar.progress
                if (progress >= 100) {
                    progress = 0
                }
                // Adds 1 every 100 ms and wraps after 100, so one sweep takes about 10 seconds.
                mDataBinding.progressLayout.progressBar.progress = progress + 1
                withContext(Dispatchers.Main) {
                    delay(100)
                }
            }
        }
    }

    override fun initView() {
        showProgressLoading()
        adContainer = findViewById(R.id.splashContainer)
        Analytics.onEvent("launch_splash")
        mViewModel.getAppConfig()
        scheduleNetworkCheck()
    }

    private fun scheduleNetworkCheck() {
        // Posting runs the network check after initView has returned rather than inside it.
        mHandler.post {
            waitForNetwork()
        }
    }

    private fun waitForNetwork() {
        if (!NetworkHelper.isNetworkAvailable(this)) {
            LoadingUtils.showLoadingDialog(this, "网络请求中")
            // Polls every 200 ms, starting at once, on the Timer's own thread; the task cancels
            // the timer when the network is up, and onDestroy cancels it otherwise.
            timer = Timer()
            timer?.schedule(NetworkPollTask(), 0, 200)
        } else {
            mHandler.postDelayed({
                checkAdSwitch()
            }, 500)
        }
    }

    // Polls until the network is available, then continues with the ad check
    inner class NetworkPollTask : TimerTask() {
        private var ready = false
        override fun run() {
            ready = NetworkHelper.isNetworkAvailable(this@SplashActivity)
            if (ready) {
                LoadingUtils.closeDialog()
                // Cancels both the task and the timer so the ad check is posted only once.
                this.cancel()
                timer?.cancel()
                mHandler.postDelayed({
                    checkAdSwitch()
                }, 500)
            }
        }
    }

    private fun checkAdSwitch() {
        if (ProjectConfig.getConfig().isShowAD) {
            // goToMainActivity needs no wrapping here because startMainActivity switches to the UI
            // thread itself.
            runOnUiThread {
                loadSplashAd()
            }
        } else {
            goToMainActivity()
        }
    }

    private fun goToMainActivity() {
        // Logs in only when no token is stored; a failed login shows the retry dialog.
        if (!UserInfoManager.hasToken()) {
            mViewModel.login({
                startMainActivity()
            }, {
                showLoginFailDialog()
            })
        } else {
            startMainActivity()
        }
    }

    private fun startMainActivity() {
        runOnUiThread {
            startActivity(Intent(this, MainActivity::class.java))
            // Finishing keeps the splash out of the back stack; the transition call after it
            // applies the fade.
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    private fun showLoginFailDialog() {
        // A dialog cannot be shown on a destroyed activity.
        if (isDestroyed) return
        runOnUiThread {
            LoadingUtils.closeDialog()
            loginFailDialog = DialogHelper.showLoginFailDialog(this) {
                LoadingUtils.showLoadingDialog(this)
                // The token may exist by the time of the retry. A successful retry login goes
                // through the splash ad, whose callback reaches goToMainActivity with a token.
                if (UserInfoManager.hasToken()) {
                    startMainActivity()
                } else {
                    mViewModel.login({
                        LoadingUtils.closeDialog()
                        loadSplashAd()
                    }, {
                        LoadingUtils.closeDialog()
                        ToastUtil.showShort("当前网络环境欠佳，请重新选择")
                    })
                }
            }
        }
    }

    /**
     * 应用配置
     * */
    private fun applyAppConfig(appConfig: AppConfigBean) {
        Analytics.onEvent("config_data")
        LogUtil.d("appConfig.advertising = ${appConfig.advertising}")
        // An empty server list falls back to the bundled JSON.
        if (appConfig.withdrawParams.isEmpty()) {
            val data = WithDrawHelper.withString
            val withDrawList = Gson().fromJson<ArrayList<WithDrawItem>>(
                data,
                WithDrawListToken().type
            )
            WithDrawHelper.saveWithDraw(withDrawList)
        } else {
            WithDrawHelper.saveWithDraw(appConfig.withdrawParams)
        }
        // Only a positive value replaces the stored one.
        if (appConfig.earnCustomerSeconds > 0) {
            UserTimeUtil.setEarnCustomerSeconds(appConfig.earnCustomerSeconds)
        }
        // 设置成语奖励规则
        IdiomHelper.setIdiomExtraRewardParams(appConfig.idiomExtraRewardParams)
        // 设置成语每日奖励限制
        IdiomHelper.setIdiomDailyLimit(appConfig.idiomDailyLimit)
        // 设置下一次插屏延时秒数
        IdiomHelper.setNextInsertDelaySeconds(if (appConfig.nextInsertDelaySeconds <= 0) 30 * 60 else appConfig.nextInsertDelaySeconds)
        // 设置下一次引导延时秒数
        IdiomHelper.setFixedDelaySeconds(60)
        // 设置文章下一次引导延时秒数
        IdiomHelper.setNextInfoDelaySeconds(if (appConfig.nextInfoDelaySeconds > 0) appConfig.nextInfoDelaySeconds else 60)
        // 设置新人福利类型金额
        IdiomHelper.setNewGiftMoney(if (TextUtils.isEmpty(appConfig.newGiftMoney)) "5.88" else appConfig.newGiftMoney)
    }

    override fun onDestroy() {
        // Stops the 500 ms delayed ad check and the poll timer from firing after destruction.
        mHandler.removeCallbacksAndMessages(null)
        LoadingUtils.closeDialog()
        mDataBinding.splashAdContainer.removeAllViews()
        dialog?.dismiss()
        loginFailDialog?.dismiss()
        timer?.cancel()
        super.onDestroy()
    }

    override fun loadInsert() {

    }

    override fun onBackPressed() {

    }

    companion object
}
