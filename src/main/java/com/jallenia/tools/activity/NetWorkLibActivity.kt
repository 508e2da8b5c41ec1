/*
 * Fills a network details screen once in initView from ConnectivityManager, the interface list and
 * a ping. It shows at most one ad, on the first onResume, chosen by the GOTO_TYPE extra. localIp
 * is shared through the companion with the LAN device list screen, and startActivity packs the
 * layout, ad type and dark flag into the intent.
 */
package com.jallenia.tools.activity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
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
import java.net.Inet4Address
import java.net.NetworkInterface

/** Network details: connection type, local address, DNS servers and delay to the test host. */
class NetWorkLibActivity : BaseLibActivity<BaseViewModel<*>>() {
    private var isStart = false

    override fun getLayoutId(): Int = R.layout.activity_net_work_new_fspt

    override fun initView() {
        findViewById<TextView>(R.id.tv_title).text = "网络检测"
        findViewById<View>(R.id.iv_back).clickWithDebounce { finish() }
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The values are read once, when the screen is built, and do not update if the connection
        // changes later.
        val network = cm.activeNetwork
        val caps = network?.let { cm.getNetworkCapabilities(it) }
        // Transports are checked in order, so a network reporting both Wi-Fi and cellular shows as
        // WiFi. No active network, or no capabilities for it, shows 未连接.
        findViewById<TextView>(R.id.tv_net_type).text = when {
            caps == null -> "未连接"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WiFi"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "移动网络"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "以太网"
            else -> "其他"
        }
        findViewById<TextView>(R.id.tv_net_ip).text = localIp() ?: "--"
        // A missing network, missing link properties or an empty server list each end as null or
        // empty, and all show --.
        val dns = network?.let { cm.getLinkProperties(it) }?.dnsServers?.joinToString(", ") { it.hostAddress ?: "" }
        findViewById<TextView>(R.id.tv_net_dns).text = if (dns.isNullOrEmpty()) "--" else dns
        val delay = findViewById<TextView>(R.id.tv_net_delay)
        // PingManager delivers the delay as the lambda receiver; a negative value is shown as 超时.
        PingManager.ping("network", 3) { delay.text = if (this < 0) "超时" else "${this}ms" }
    }

    override fun onResume() {
        super.onResume()
        // isStart keeps the ad from showing again on later resumes, such as when returning from
        // the ad itself.
        if (!isStart) {
            isStart = true
            // 1 shows an interstitial and 2 a reward ad; any other value, including the default 0,
            // shows none.
            when (intent.getIntExtra("GOTO_TYPE", 0)) {
                1 -> showInterstitialAd()
                2 -> showRewardAd()
            }
        }
    }

    override fun initDataObserver() {}

    override fun getViewModelClass(): Class<BaseViewModel<*>>? = BaseViewModel::class.java

    companion object {
        /** First IPv4 address of an interface that is up and not loopback. */
        fun localIp(): String? = try {
            // Returns null when the enumeration throws or when no up, non-loopback interface has
            // an IPv4 address. IPv6 addresses are skipped.
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
                .filter { it.isUp && !it.isLoopback }
                .flatMap { it.inetAddresses.toList() }
                .firstOrNull { it is Inet4Address }?.hostAddress
        } catch (e: Exception) {
            null
        }

        fun startActivity(context: Context, @LayoutRes layoutID: Int, type: Int, darkId: Boolean) {
            val intent = Intent(context, NetWorkLibActivity::class.java)
            intent.putExtra("layoutResID", layoutID)
            intent.putExtra("GOTO_TYPE", type)
            intent.putExtra("darkID", darkId)
            // A non-Activity context has no task to join, so FLAG_ACTIVITY_NEW_TASK is needed to
            // start the screen.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
