/*
 * Takes the newest cached fix across the enabled providers without asking for a fresh one, then
 * reverse-geocodes it for a city name. Results are reported through callbacks on the calling
 * thread.
 */
package com.jallenia.tools.util

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import com.permissionx.guolindev.PermissionX
import java.util.Locale

/** Last known position of the device, with the city name when the geocoder knows it. */
object LocationHelper {
    /**
     * Either fine or coarse permission is enough.
     */
    fun hasLocationPermission(activity: Activity): Boolean =
        PermissionX.isGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION) ||
                PermissionX.isGranted(activity, Manifest.permission.ACCESS_COARSE_LOCATION)

    /** onSuccess gets (code 0, city, longitude, latitude); onFail runs when there is no fix. */
    @SuppressLint("MissingPermission")
    fun startLocation(activity: Activity, onSuccess: (Int, String, String, String) -> Unit, onFail: () -> Unit) {
        val lm = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var best: Location? = null
        try {
            // getProviders(true) lists only enabled providers. The fix with the latest time wins,
            // and providers with no cached fix are skipped.
            for (provider in lm.getProviders(true)) {
                val l = lm.getLastKnownLocation(provider) ?: continue
                if (best == null || l.time > best.time) best = l
            }
        } catch (e: SecurityException) {
            // Without location permission the lookup throws, and that is treated as no fix.
            best = null
        }
        val location = best
        if (location == null) {
            onFail()
            return
        }
        var city = ""
        try {
            @Suppress("DEPRECATION")
            val list = Geocoder(activity, Locale.CHINA).getFromLocation(location.latitude, location.longitude, 1)
            // Only the first address is used. An empty list also leaves the city empty, and
            // onSuccess still runs.
            city = list?.firstOrNull()?.locality ?: ""
        } catch (e: Exception) {
            // no geocoder: the city stays empty
        }
        // Coordinates are passed as decimal strings, longitude before latitude.
        onSuccess(0, city, location.longitude.toString(), location.latitude.toString())
    }
}
