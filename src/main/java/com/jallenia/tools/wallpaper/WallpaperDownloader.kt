/*
 * Fetches a wallpaper image into app-private storage and applies it on an IO coroutine, then
 * reports the saved path on the main thread. Files are named by the md5 of their url, so a url
 * already downloaded is set again without using the network.
 */
package com.jallenia.tools.wallpaper

import android.app.Activity
import android.app.WallpaperManager
import android.os.Build
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest

object WallpaperDownloader {
    /** md5 of the url, as hex: the file name a url is saved under. */
    fun getFileKey(url: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(url.toByteArray())
        // MD5 gives 16 bytes, each written as two lowercase hex digits, so the name is always 32
        // characters.
        return digest.joinToString("") { "%02x".format(it) }
    }

    /**
     * Downloads [url] into filesDir/selectWallpaperImage/ and sets it as wallpaper.
     * [callback] runs on the main thread with the saved path, or "" on failure.
     */
    fun download(activity: Activity, url: String, type: WallpaperType, callback: (String) -> Unit) {
        val dir = File(activity.filesDir, "selectWallpaperImage")
        CoroutineScope(Dispatchers.IO).launch {
            val path = try {
                dir.mkdirs()
                val file = File(dir, getFileKey(url))
                // An existing file is taken as complete. That holds because bytes land in a .tmp
                // file first, and only a finished copy is renamed.
                if (!file.exists()) {
                    val conn = URL(url).openConnection() as HttpURLConnection
                    // The attempt fails after 15 s without a connection, or after 15 s of silence
                    // while reading.
                    conn.connectTimeout = 15000
                    conn.readTimeout = 15000
                    try {
                        val tmp = File(dir, file.name + ".tmp")
                        conn.inputStream.use { input -> tmp.outputStream().use { input.copyTo(it) } }
                        tmp.renameTo(file)
                    } finally {
                        conn.disconnect()
                    }
                }
                val manager = WallpaperManager.getInstance(activity.applicationContext)
                file.inputStream().use { input ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // On Android N and later only the home screen wallpaper is set, and this
                        // when needs a branch for every WallpaperType.
                        val which = when (type) {
                            WallpaperType.DesktopWallpaper -> WallpaperManager.FLAG_SYSTEM
                        }
                        manager.setStream(input, null, true, which)
                    } else {
                        manager.setStream(input)
                    }
                }
                file.absolutePath
            } catch (e: Exception) {
                // Any failure, whether network, file or wallpaper, is logged and turned into an
                // empty path.
                e.printStackTrace()
                ""
            }
            withContext(Dispatchers.Main) { callback(path) }
        }
    }
}
