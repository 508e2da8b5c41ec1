/*
 * Sends the user to this app's page in the system settings, where permissions can be changed by
 * hand.
 */
package com.jallenia.tools.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object PermissionSettings {
    /** Opens this app's page in the system settings. */
    fun openAppSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
        // Needed because the context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
