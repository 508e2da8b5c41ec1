/*
 * Shows the warm-launch splash screen. initView starts an endlessly cycling progress bar and has
 * the base class show the hot-launch splash in splashAdContainer, then finishes the activity when
 * that callback runs. Back presses and loadInsert do nothing here, and onDestroy clears pending
 * handler work, the loading dialog and the ad views.
 */
package com.jallenia.calendar.ui.splash

import android.widget.FrameLayout
import com.jallenia.base.util.LoadingUtils
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.jallenia.calendar.databinding.ActivityFrontSplashBinding

class FrontActivity : AdBaseActivity<SplashViewModel, ActivityFrontSplashBinding>() {
    private lateinit var adContainer: FrameLayout
    override fun initDataObserver() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_front_splash
    }

    private fun showProgressLoading() {
        launch {
            while (true) {
                // Steps by 5 once a second. A bar at 100 is first reset to 0 and then set to 5, so
                // it cycles 5, 10, …, 100, 5.
                var progress = mDataBinding.progressLayout.progressBar.progress
                if (progress >= 100) {
                    progress = 0
                }
                mDataBinding.progressLayout.progressBar.progress = progress + 5
                withContext(Dispatchers.Main) {
                    delay(1000)
                }
            }
        }
    }

    override fun initVar() {
        skipAd = true

    }

    override fun initView() {
        showProgressLoading()
        adContainer = findViewById(R.id.splashContainer)
        // Finishing only closes this screen, with no new activity started.
        showHotLaunchSplash(this, mDataBinding.splashAdContainer) {
            finish()
        }
    }

    override fun onBackPressed() {

    }

    override fun loadInsert() {


    }

    override fun onDestroy() {
        mHandler.removeCallbacksAndMessages(null)
        LoadingUtils.closeDialog()
        // The ad views are removed before super.onDestroy so the container no longer holds them.
        mDataBinding.splashAdContainer.removeAllViews()
        super.onDestroy()
    }
}
