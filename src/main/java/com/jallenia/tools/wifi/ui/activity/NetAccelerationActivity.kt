/*
 * Screen that reports the lowest of three latency samples. initView sets up the title bar and
 * starts probe. probe chains PingManager.ping calls, each one started from the previous callback
 * on the main thread. The running best starts at Int.MAX_VALUE and stays there if every sample
 * fails, which the last round reports as a timeout.
 */
package com.jallenia.tools.wifi.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.util.clickWithDebounce
import com.jallenia.tools.wifi.net.PingManager

/** Network acceleration: checks the delay to the test host three times and shows the best. */
class NetAccelerationActivity : BaseLibActivity<BaseViewModel<*>>() {
    override fun getLayoutId(): Int = R.layout.activity_net_acceleration

    override fun initView() {
        val color = intent.getIntExtra(KEY_COLOR, 0)
        if (color != 0) ImmersionBar.with(this).statusBarColorInt(color).init()
        findViewById<TextView>(R.id.tv_title).text = "网络加速"
        findViewById<View>(R.id.iv_back).clickWithDebounce { finish() }
        val status = findViewById<TextView>(R.id.tv_acc_status)
        status.text = "正在检测网络…"
        probe(status, 1, Int.MAX_VALUE)
    }

    private fun probe(status: TextView, round: Int, best: Int) {
        PingManager.ping("acceleration", 1) {
            // A failed sample (-1) never replaces the best; e.g. results 40, -1, 25 give bests 40,
            // 40, 25.
            val now = if (this >= 0 && this < best) this else best
            if (round < 3) {
                probe(status, round + 1, now)
            } else {
                status.text = if (now == Int.MAX_VALUE) "网络连接超时" else "检测完成，当前最低延迟 ${now}ms"
            }
        }
    }

    override fun initDataObserver() {}

    override fun getViewModelClass(): Class<BaseViewModel<*>>? = BaseViewModel::class.java

    companion object {
        private const val KEY_COLOR = "statusBarColor"

        fun startActivity(context: Context, statusBarColor: Int) {
            val intent = Intent(context, NetAccelerationActivity::class.java)
            intent.putExtra(KEY_COLOR, statusBarColor)
            // A context that is not an Activity has no task to join, so the new-task flag is
            // needed to start the screen from it.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
