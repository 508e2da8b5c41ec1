/*
 * Connectivity checks through the application context's system services.
 */
package com.jallenia.tools.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import com.jallenia.tools.ToolsLib

object NetworkUtil {
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean {
        val cm = ToolsLib.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the info is null, which reads as false.
        return cm.activeNetworkInfo?.isConnected == true
    }

    fun isWifiEnabled(): Boolean {
        val wm = ToolsLib.app.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // True when the Wi-Fi radio is on, even if no network is joined.
        return wm.isWifiEnabled
    }
}
