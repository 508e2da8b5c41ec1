/*
 * Opens wallpaper previews: either a chooser for playing a video link, or the image preview screen
 * with the list and a starting item. It also has a process-wide click gate that callers can check
 * first.
 */
package com.jallenia.tools.wallpaper

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity

object PreviewHelper {
    /**
     * There is one timestamp for the whole process, so a tap anywhere counts against the next one.
     */
    private var lastClick = 0L

    /** False for a click within 500 ms of the last accepted one. */
    fun canClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        // Taps at 1000, 1300 and 1600 ms: the 1300 tap is refused and does not move the clock, so
        // the 1600 tap passes.
        if (lastClick != 0L && now - lastClick < 500) return false
        lastClick = now
        return true
    }

    /** Plays a video wallpaper in the system video player. */
    fun showPreview(activity: FragmentActivity, name: String, videoUrl: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(Uri.parse(videoUrl), "video/*")
        intent.putExtra(Intent.EXTRA_TITLE, name)
        // The chooser lets the user pick a player, and it is titled with the wallpaper name.
        activity.startActivity(Intent.createChooser(intent, name))
    }

    /** Opens the image preview at [position]; [from] is the wallpaper type (2, 3: set-wallpaper button). */
    fun showPreviews(
        activity: FragmentActivity,
        list: List<PreviewImageModel>,
        position: Int = 0,
        isSinglePreview: Boolean = false,
        from: Int,
        isVideo: Boolean
    ) {
        val intent = Intent(activity, ImageViewPreviewActivity::class.java)
        intent.putParcelableArrayListExtra("list", ArrayList(list))
        // A single preview always starts at the first item.
        intent.putExtra("position", if (isSinglePreview) 0 else position)
        intent.putExtra("type", from)
        intent.putExtra("isAd", false)
        activity.startActivity(intent)
    }
}
