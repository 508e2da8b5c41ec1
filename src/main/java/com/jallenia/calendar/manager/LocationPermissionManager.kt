/*
 * Gets location permission through PermissionX, for a fragment or an activity, and shows a dialog
 * when locating fails. Both entry points follow one path: if fine location is already granted, the
 * callback runs at once. Otherwise ask either requests at once or waits for its dialog's confirm
 * button. The callback then runs only if fine location comes back granted.
 */
package com.jallenia.calendar.manager

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX

/**
 * Location permission for the weather pages: the callback runs once fine location is granted.
 * With explain set, a dialog says why before the system asks.
 */
object LocationPermissionManager {
    /**
     * Both permissions are requested together, yet only fine location counts. A user who allows
     * only approximate location gets no callback.
     */
    private val permissions = listOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    fun checkPermission(explain: Boolean, fragment: Fragment, onGranted: () -> Unit) {
        // requireContext and requireActivity throw if the fragment is not attached.
        if (PermissionX.isGranted(fragment.requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            onGranted()
            return
        }
        ask(explain, fragment.requireActivity()) {
            PermissionX.init(fragment).permissions(permissions).request { _, granted, _ ->
                if (granted.contains(Manifest.permission.ACCESS_FINE_LOCATION)) onGranted()
            }
        }
    }

    fun requestPermission(explain: Boolean, activity: Activity, onGranted: () -> Unit) {
        if (PermissionX.isGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            onGranted()
            return
        }
        // PermissionX.init here takes a FragmentActivity. Any other activity returns with no
        // dialog and no callback.
        if (activity !is FragmentActivity) return
        ask(explain, activity) {
            PermissionX.init(activity).permissions(permissions).request { _, granted, _ ->
                if (granted.contains(Manifest.permission.ACCESS_FINE_LOCATION)) onGranted()
            }
        }
    }

    /** Tells that locating failed (code 1: no fix); the callback runs when the dialog is confirmed. */
    fun showLocationFailed(code: Int, retry: Boolean, activity: Activity, onConfirm: () -> Unit) {
        // A finishing activity gets no dialog, and onConfirm never runs.
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle("定位失败")
            .setMessage(if (code == 1) "暂时无法获取您的位置，请手动选择城市" else "定位服务不可用")
            .setPositiveButton(if (retry) "重试" else "知道了") { dialog, _ ->
                dialog.dismiss()
                // onConfirm runs whatever the button says; retry only changes its label.
                onConfirm()
            }
            .show()
    }

    private fun ask(explain: Boolean, activity: Activity, request: () -> Unit) {
        // Without explain, the system request starts at once.
        if (!explain) {
            request()
            return
        }
        // Cancel only closes the dialog: no request is made and onGranted is not called.
        AlertDialog.Builder(activity)
            .setMessage("开启定位权限，获取您所在城市的天气")
            .setPositiveButton("去开启") { dialog, _ ->
                dialog.dismiss()
                request()
            }
            .setNegativeButton("取消", null)
            .show()
    }
}
