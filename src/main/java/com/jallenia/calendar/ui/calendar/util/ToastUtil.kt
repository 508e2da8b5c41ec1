/*
 * Keeps at most one MediaPlayer. With a non-null context, playSound stops and releases the
 * previous player before creating the next one, and the completion listener releases the player
 * when it ends. If create returns null, player stays null and nothing plays.
 */
package com.jallenia.calendar.ui.calendar.util

import android.content.Context
import android.media.MediaPlayer

/**
 * Plays one raw sound at a time (the lot shaking sound).
 */
object ToastUtil {
    private var player: MediaPlayer? = null

    fun playSound(context: Context?, rawRes: Int) {
        context ?: return
        stopSound()
        player = MediaPlayer.create(context, rawRes)?.apply {
            setOnCompletionListener { stopSound() }
            start()
        }
    }

    fun stopSound() {
        player?.let {
            if (it.isPlaying) it.stop()
            it.release()
        }
        player = null
    }
}
