/*
 * Replaces SoundPool's load methods so each load reports completion after it returns, and
 * configures ShadowMediaPlayer's clip length through install, which ProcessReset calls.
 */
package com.jallenia.calendar.host;

import android.content.Context;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

import java.io.File;

/**
 * Host part, not app logic: a device decodes the sounds it is given, Robolectric does not. A
 * sound pool reports each load done (a path when its file exists), and a media player reads any
 * clip as 3 s long. Registered in robolectric.properties.
 */
@Implements(SoundPool.class)
public class DeviceSound extends ShadowSoundPool {

    static void install() {
        // MediaInfo(3000, 0) gives every data source a 3000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    @Override
    @Implementation
    protected int load(String path, int priority) {
        int id = super.load(path, priority);
        // The notice is posted, not sent at once, so the caller already holds the returned sample
        // id when the listener fires on the next main-looper run. Success equals whether the file
        // exists.
        new Handler(Looper.getMainLooper()).post(() -> notifyPathLoaded(path, new File(path).exists()));
        return id;
    }

    @Override
    @Implementation
    protected int load(Context context, int resId, int priority) {
        int id = super.load(context, resId, priority);
        // Resource loads are always reported as successful.
        new Handler(Looper.getMainLooper()).post(() -> notifyResourceLoaded(resId, true));
        return id;
    }
}
