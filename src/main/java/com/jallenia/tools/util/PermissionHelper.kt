/*
 * Requests location permission from a fragment through PermissionX and maps the result to one of
 * two callbacks.
 */
package com.jallenia.tools.util

import android.Manifest
import androidx.fragment.app.Fragment
import com.permissionx.guolindev.PermissionX

object PermissionHelper {
    fun requestLocationPermission(fragment: Fragment, onDenied: () -> Unit, onGranted: () -> Unit) {
        PermissionX.init(fragment)
            .permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .request { allGranted, grantedList, _ -> if (allGranted || grantedList.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) onGranted() else onDenied() }
    }
}
