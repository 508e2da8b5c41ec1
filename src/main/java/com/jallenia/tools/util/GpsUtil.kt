/*
 * Reports whether the GPS location provider is switched on, using the application context from
 * ToolsLib; other providers are not checked.
 */
package com.jallenia.tools.util

import android.content.Context
import android.location.LocationManager
import com.jallenia.tools.ToolsLib

object GpsUtil {
    fun isGpsEnabled(): Boolean {
        val lm = ToolsLib.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }
}
