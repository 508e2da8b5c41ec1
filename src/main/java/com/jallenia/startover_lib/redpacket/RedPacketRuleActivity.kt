/*
 * Shows the red-packet rule screen. It uses the provider's layout when that id is non-zero, else
 * the bundled one. If a back view exists, it gets status-bar styling as a title bar and closes the
 * screen when tapped.
 */
package com.jallenia.startover_lib.redpacket

import android.os.Bundle
import android.view.View
import com.jallenia.startover_lib.R
import com.jallenia.startover_lib.base.StartoverBaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.jallenia.startover_lib.AppConfig

/**
 * 红包规则页
 */
class RedPacketRuleActivity : StartoverBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null or 0 from ruleLayoutRes() selects activity_red_packet_rule; any other value is
        // used as the layout id.
        setContentView(
            if ((AppConfig.provider().ruleLayoutRes() ?: 0) == 0) R.layout.activity_red_packet_rule
            else AppConfig.provider().ruleLayoutRes()!!
        )
        findViewById<View>(R.id.bt_back_must_any)?.let {
            // A null from immersiveEnabled() falls back to true, which turns on dark status-bar
            // text.
            val immersive = AppConfig.provider().immersiveEnabled() ?: true
            ImmersionBar.with(this).statusBarDarkFont(immersive).titleBar(it).init()
        }
        findViewById<View>(R.id.bt_back_must_any)?.setOnClickListener { finish() }
    }
}
