/*
 * One callback reporting whether a download saved its file.
 */
package com.jallenia.tools.download

/** Result of a FileDownloader download: true when the file is saved. */
interface DownloadCallback {
    fun onResult(succeed: Boolean)
}
