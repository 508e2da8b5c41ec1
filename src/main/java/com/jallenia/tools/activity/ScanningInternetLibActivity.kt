/*
 * Builds a LAN device list off the main thread. An IO coroutine optionally adds this device from
 * the intent extras and appends the ARP entries from readArp. It then switches to Main to set the
 * count and a DeviceAdapter. The title, count colour, row layout, icons and own name come from
 * extras written by the companion startActivity, with defaults when they are absent. Ads follow
 * the same first-resume GOTO_TYPE rule as the other network tools.
 */
package com.jallenia.tools.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.tools.R
import com.jallenia.tools.ad.AdHelper.showInterstitialAd
import com.jallenia.tools.ad.AdHelper.showRewardAd
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.util.clickWithDebounce
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Devices of the local network: this device first, then the neighbours the system has seen
 * (its ARP table). Nothing is sent on the network.
 */
class ScanningInternetLibActivity : BaseLibActivity<BaseViewModel<*>>() {
    private var isStart = false

    /**
     * An empty mac marks this device's own row, and the adapter then shows only its ip.
     */
    class Device(val name: String, val ip: String, val mac: String, val icon: Int)

    override fun getLayoutId(): Int = R.layout.activity_scanning_internet_fspt

    override fun initView() {
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra(KEY_TITLE) ?: "局域网设备"
        findViewById<View>(R.id.iv_back).clickWithDebounce { finish() }
        val count = findViewById<TextView>(R.id.tv_device_count)
        val color = intent.getIntExtra(KEY_COLOR, 0)
        // 0 keeps the layout's text colour, so a colour whose int value is 0 is never applied.
        if (color != 0) count.setTextColor(color)
        val list = findViewById<RecyclerView>(R.id.rv_devices)
        list.layoutManager = LinearLayoutManager(this)
        // A custom row layout should have the ids iv_device_icon, tv_device_name and tv_device_ip.
        // The adapter's safe calls leave any missing view unset instead of failing.
        val itemLayout = intent.getIntExtra(KEY_ITEM_LAYOUT, R.layout.item_scanning_internet_fspt)
        // readArp and localIp read a file and the interface list, so they run on Dispatchers.IO;
        // views are touched only in the Main block.
        launch(Dispatchers.IO) {
            val devices = ArrayList<Device>()
            // The default 1 adds this device; any other value leaves it out.
            if (intent.getIntExtra(KEY_SHOW_SELF, 1) == 1) {
                devices.add(
                    Device(
                        intent.getStringExtra(KEY_SELF_NAME) ?: "当前设备",
                        NetWorkLibActivity.localIp() ?: "--", "",
                        intent.getIntExtra(KEY_SELF_ICON, R.drawable.scanning_myself)
                    )
                )
            }
            // An otherIcon of 0 falls back to the library icon. selfIcon has no such check, so its
            // default applies only when the extra is absent.
            val otherIcon = intent.getIntExtra(KEY_OTHER_ICON, 0).takeIf { it != 0 } ?: R.drawable.tools_device_other
            devices.addAll(readArp(otherIcon))
            // The count and adapter are set together after both sources are read, so the count
            // always equals the number of rows.
            withContext(Dispatchers.Main) {
                count.text = "共发现${devices.size}台设备"
                list.adapter = DeviceAdapter(itemLayout, devices)
            }
        }
    }

    /** Entries of /proc/net/arp with a known MAC address. */
    private fun readArp(icon: Int): List<Device> = try {
        // drop(1) skips the header row. Each row is split on runs of whitespace, where column 0 is
        // the IP address and column 3 the hardware address.
        File("/proc/net/arp").readLines().drop(1).mapNotNull { line ->
            val cols = line.trim().split(Regex("\\s+"))
            // Rows with fewer than four columns, or whose hardware address column is all zeros,
            // are dropped.
            if (cols.size >= 4 && cols[3] != "00:00:00:00:00:00") Device("未知设备", cols[0], cols[3], icon) else null
        }
    } catch (e: Exception) {
        // Any read or parse failure yields an empty list, so the screen then lists at most this
        // device.
        emptyList()
    }

    private class DeviceAdapter(private val layout: Int, private val devices: List<Device>) :
        RecyclerView.Adapter<DeviceAdapter.Holder>() {
        class Holder(view: View) : RecyclerView.ViewHolder(view)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(layout, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val d = devices[position]
            holder.itemView.findViewById<ImageView>(R.id.iv_device_icon)?.setImageResource(d.icon)
            holder.itemView.findViewById<TextView>(R.id.tv_device_name)?.text = d.name
            /**
             * Rows with a mac show ip and mac separated by two spaces, while this device's row
             * shows the ip alone.
             */
            holder.itemView.findViewById<TextView>(R.id.tv_device_ip)?.text =
                if (d.mac.isEmpty()) d.ip else "${d.ip}  ${d.mac}"
        }

        override fun getItemCount(): Int = devices.size
    }

    override fun onResume() {
        super.onResume()
        if (!isStart) {
            isStart = true
            // 1 shows an interstitial and 2 a reward ad; any other value shows none.
            when (intent.getIntExtra("GOTO_TYPE", 0)) {
                1 -> showInterstitialAd()
                2 -> showRewardAd()
            }
        }
    }

    override fun initDataObserver() {}

    override fun getViewModelClass(): Class<BaseViewModel<*>>? = BaseViewModel::class.java

    companion object {
        private const val KEY_ITEM_LAYOUT = "itemLayoutResID"
        private const val KEY_SHOW_SELF = "showSelf"
        private const val KEY_SELF_ICON = "selfIcon"
        private const val KEY_OTHER_ICON = "otherIcon"
        private const val KEY_COLOR = "themeColor"
        private const val KEY_BG_COLOR = "bgColor"
        private const val KEY_TITLE = "title"
        private const val KEY_SUBTITLE = "subTitle"
        private const val KEY_SELF_NAME = "selfName"

        /**
         * Every argument goes into the intent. A null title makes initView fall back to 局域网设备, and
         * the 当前设备 fallback applies only when the selfName extra is absent.
         */
        fun startActivity(
            context: Context, @LayoutRes layoutID: Int, @LayoutRes itemLayoutID: Int, type: Int, darkId: Boolean,
            showSelf: Int, @DrawableRes selfIcon: Int, @DrawableRes otherIcon: Int, @ColorInt themeColor: Int,
            @ColorInt bgColor: Int, title: String?, subTitle: String?, selfName: String
        ) {
            val intent = Intent(context, ScanningInternetLibActivity::class.java)
            intent.putExtra("layoutResID", layoutID)
            intent.putExtra(KEY_ITEM_LAYOUT, itemLayoutID)
            intent.putExtra("GOTO_TYPE", type)
            intent.putExtra("darkID", darkId)
            intent.putExtra(KEY_SHOW_SELF, showSelf)
            intent.putExtra(KEY_SELF_ICON, selfIcon)
            intent.putExtra(KEY_OTHER_ICON, otherIcon)
            intent.putExtra(KEY_COLOR, themeColor)
            intent.putExtra(KEY_BG_COLOR, bgColor)
            intent.putExtra(KEY_TITLE, title)
            intent.putExtra(KEY_SUBTITLE, subTitle)
            intent.putExtra(KEY_SELF_NAME, selfName)
            // Adds FLAG_ACTIVITY_NEW_TASK when the caller is not an Activity, because such a
            // context has no task to launch into.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
