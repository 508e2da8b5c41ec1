/*
 * Checks and opens the system location settings; location counts as enabled when either the GPS
 * provider or the network provider is on.
 */
package com.jallenia.base.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings

object LocationUtil {

    /**
     * 系统定位服务（GPS或网络）是否打开
     */
    fun isLocationEnabled(): Boolean {
        val lm = Utils.getApp().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * 打开系统定位设置
     */
    fun openGpsSettings(activity: Activity) {
        // Started from an Activity, so no NEW_TASK flag is added.
        activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
}
