/*
 * Opens the settings screen where the user grants all-files access for the package named by the
 * input. When the user returns, it reports whether this app now holds that access. The result code
 * and the returned intent are ignored.
 */
package com.jallenia.tools.download

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract

class StoragePermissionContract internal constructor() : ActivityResultContract<String, Boolean>() {
    /**
     * 要申请的权限
     */
    override fun createIntent(context: Context, input: String): Intent {
        val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
        intent.data = Uri.parse("package:$input")
        return intent
    }

    /**
     * 处理权限申请的回调
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return Environment.isExternalStorageManager()
    }
}
