/*
 * Reads the installed version name and the manifest channel once in init. Until then version is
 * empty and channel is "001", and only init can change them.
 */
package com.jallenia.base.config

import android.app.Application
import android.content.pm.PackageManager

/**
 * 应用版本与渠道
 */
object AppInfo {
    private const val DEFAULT_CHANNEL = "001"

    var version: String = ""
        private set

    var channel: String = DEFAULT_CHANNEL
        private set

    /**
     * The channel is the manifest meta-data "CHANNEL", "001" when absent.
     */
    fun init(app: Application) {
        val pm = app.packageManager
        version = try {
            // versionName may be null, which is stored as an empty string.
            pm.getPackageInfo(app.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
        val metaData = pm.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData
        channel = metaData?.get("CHANNEL")?.toString() ?: DEFAULT_CHANNEL
    }
}
