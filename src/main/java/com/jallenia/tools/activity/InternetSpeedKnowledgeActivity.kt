/*
 * Shows a fixed-title "speed knowledge" screen with a back button, and shows an ad type chosen by
 * the launcher the first time the screen resumes. startActivity passes the type and optional
 * layout values through the intent, and onResume reads the type once.
 */
package com.jallenia.tools.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import com.gyf.immersionbar.ImmersionBar
import com.jallenia.tools.ad.AdHelper.showInterstitialAd
import com.jallenia.tools.ad.AdHelper.showRewardAd
import com.jallenia.tools.util.clickWithDebounce

/**
 * 网速知识
 */
class InternetSpeedKnowledgeActivity : BaseLibActivity<BaseViewModel<*>>() {
    /**
     * Set on the first resume so that later resumes, such as returning after an ad closes, do not
     * show another ad.
     */
    private var isStart = false
    override fun getLayoutId(): Int {
        return R.layout.activity_internet_speed_knowledge
    }

    companion object {
        fun startActivity(context: Context, @LayoutRes layoutID: Int?, type: Int, darkId: Boolean) {
            val intent = Intent(context, InternetSpeedKnowledgeActivity::class.java)
            // The layout extra is only added when a layout id is given.
            if (layoutID != null) {
                intent.putExtra("layoutResID", layoutID)
            }
            intent.putExtra("GOTO_TYPE", type)
            intent.putExtra("darkID", darkId)
            context.startActivity(intent)
        }
    }


    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Uses dark status-bar icons and pads the title bar below the status bar.
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .titleBar(getTitleBarView())
            .init()
        val tvTitle: TextView = findViewById(R.id.tv_title)

        tvTitle.text = "网速知识"

        val iv_back: View = findViewById(R.id.iv_back)
        iv_back.clickWithDebounce {
            finish()
        }

    }

    override fun onResume() {
        super.onResume()
        if (!isStart) {
            isStart = true

            // Type 1 shows an interstitial ad and type 2 a reward ad; any other value, including a
            // missing extra that defaults to 0, shows nothing.
            if (intent.getIntExtra("GOTO_TYPE", 0) == 1) {
                showInterstitialAd()
            } else if (intent.getIntExtra("GOTO_TYPE", 0) == 2) {
                showRewardAd()
            }
        }
    }
    override fun initDataObserver() {
    }
    override fun getViewModelClass(): Class<BaseViewModel<*>>? {
        return BaseViewModel::class.java
    }
}
