/*
 * Lets the user pick a document tree in the system picker, opening at the URI given as input, and
 * keeps access to the chosen tree after restarts. The activity field must be set before a result
 * is parsed, because the permission is taken through its content resolver.
 */
package com.jallenia.tools.download

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContract

@SuppressLint("WrongConstant")
class AndroidDataPermissionContract : ActivityResultContract<String, Boolean>() {
    override fun createIntent(context: Context, input: String): Intent {
        val initialUri = Uri.parse(input)
        return Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
            .putExtra(DocumentsContract.EXTRA_INITIAL_URI, initialUri)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // Returns false when the picker sent back no URI; resultCode is not read. The flag mask
        // keeps only the read and write grant bits the picker set, since `and` and `or` group left
        // to right.
        return intent?.data?.let { uri ->
            this.activity.contentResolver.takePersistableUriPermission(
                uri,
                intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        (intent.flags and Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            )
            return@let true
        } ?: false
    }

    // Activity whose content resolver keeps the granted tree permission
    lateinit var activity: ComponentActivity

}
