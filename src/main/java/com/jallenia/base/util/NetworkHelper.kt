/*
 * Connectivity check through the deprecated activeNetworkInfo; having no active network counts as
 * offline.
 */
package com.jallenia.base.util

import android.content.Context
import android.net.ConnectivityManager

object NetworkHelper {

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.activeNetworkInfo?.isConnected == true
    }
}
