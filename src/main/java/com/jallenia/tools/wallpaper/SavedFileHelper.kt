/*
 * Asks the media scanner to index one saved file, using the application context with no MIME type
 * and no completion callback.
 */
package com.jallenia.tools.wallpaper

import android.app.Activity
import android.media.MediaScannerConnection

object SavedFileHelper {
    /** Makes a saved file visible to the gallery. */
    fun handleSavedFile(activity: Activity, path: String) {
        MediaScannerConnection.scanFile(activity.applicationContext, arrayOf(path), null, null)
    }
}
