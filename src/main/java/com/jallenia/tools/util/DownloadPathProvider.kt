/*
 * Lazily created single instance that builds the download folder path under the external storage
 * root each time it is asked.
 */
package com.jallenia.tools.util

import android.os.Environment
import java.io.File

/** The directory FileDownloader saves into: Download/Emote/ on shared storage. */
class DownloadPathProvider private constructor() {

    /**
     * The result ends with a separator, so callers append only a file name; the folder is not
     * created here.
     */
    fun getDownloadDir(): String =
        "${Environment.getExternalStorageDirectory().absoluteFile.absolutePath}${File.separator}Download${File.separator}Emote${File.separator}"

    companion object {
        private val single by lazy { DownloadPathProvider() }

        @JvmStatic
        fun getInstance(): DownloadPathProvider = single
    }
}
