/*
 * Runs four latency probes one after another. startPing clears the result and probes index 1, and
 * each probe's callback appends its line and starts the next until index 4, then clears running.
 * Ads follow the same first-resume GOTO_TYPE rule as the other network tools.
 */
package com.jallenia.tools.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.jallenia.tools.R
import com.jallenia.tools.ad.AdHelper.showInterstitialAd
import com.jallenia.tools.ad.AdHelper.showRewardAd
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.util.clickWithDebounce
import com.jallenia.tools.wifi.net.PingManager

/** Ping tool: four latency probes of the test host, one line each. */
class PingLibActivity : BaseLibActivity<BaseViewModel<*>>() {
    private var isStart = false
    /**
     * Guards startPing, so taps during a run are ignored and two runs never interleave their
     * lines.
     */
    private var running = false

    override fun getLayoutId(): Int = R.layout.activity_ping_fspt

    override fun initView() {
        findViewById<TextView>(R.id.tv_title).text = "Ping测试"
        findViewById<View>(R.id.iv_back).clickWithDebounce { finish() }
        findViewById<TextView>(R.id.tv_ping_start).clickWithDebounce { startPing() }
    }

    private fun startPing() {
        if (running) return
        running = true
        val result = findViewById<TextView>(R.id.tv_ping_result)
        // The text is emptied first, which lets probe put its first line without a leading
        // newline.
        result.text = ""
        probe(result, 1)
    }

    private fun probe(result: TextView, index: Int) {
        // The delay arrives as the lambda receiver; a negative value means that probe timed out.
        PingManager.ping("ping", 1) {
            val line = if (this < 0) "第${index}次：超时" else "第${index}次：${this}ms"
            result.append(if (result.text.isEmpty()) line else "\n" + line)
            // Chaining from the callback means probe n+1 starts only after probe n reports. Index
            // 4 ends the run and allows a new tap.
            if (index < 4) probe(result, index + 1) else running = false
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isStart) {
            isStart = true
            // 1 shows an interstitial and 2 a reward ad; other values show nothing.
            when (intent.getIntExtra("GOTO_TYPE", 0)) {
                1 -> showInterstitialAd()
                2 -> showRewardAd()
            }
        }
    }

    override fun initDataObserver() {}

    override fun getViewModelClass(): Class<BaseViewModel<*>>? = BaseViewModel::class.java

    companion object {
        fun startActivity(context: Context, @LayoutRes layoutID: Int, type: Int, darkId: Boolean) {
            val intent = Intent(context, PingLibActivity::class.java)
            intent.putExtra("layoutResID", layoutID)
            intent.putExtra("GOTO_TYPE", type)
            intent.putExtra("darkID", darkId)
            // Adds FLAG_ACTIVITY_NEW_TASK for a non-Activity context, which has no task to start
            // into.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
