/*
 * Wraps the system NotificationManager and builds ongoing notifications on the
 * weather_notification channel. Each builder first calls getNotificationManager, which creates the
 * channel on Android 8.0 and later, and only when it is missing. The plain notification shows
 * placeholder text. The custom one carries the caller's small and big RemoteViews and tap intent,
 * and alerts only on its first post.
 */
package com.jallenia.calendar.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.jallenia.calendar.R

/** Builds the notifications of the weather notification service, on their own channel. */
class NotificationUtils(private val context: Context) {
    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** The manager, with the weather channel created. */
    fun getNotificationManager(): NotificationManager {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            // Low importance makes no sound. Once the channel exists, the app cannot raise its
            // importance again, so this value holds only for the first creation. Badges are turned
            // off.
            val channel = NotificationChannel(CHANNEL_ID, "天气通知", NotificationManager.IMPORTANCE_LOW)
            channel.setShowBadge(false)
            manager.createNotificationChannel(channel)
        }
        return manager
    }

    /** The notification shown before any weather has loaded. */
    fun buildNotification(): Notification {
        getNotificationManager()
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.image_sunny_day)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText("正在获取天气")
            .setOngoing(true)
            .build()
    }

    /**
     * With setOnlyAlertOnce, reposting an update under the same notification id does not alert
     * again.
     */
    fun buildCustomNotification(small: RemoteViews, big: RemoteViews, intent: PendingIntent): Notification {
        getNotificationManager()
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.image_sunny_day)
            .setCustomContentView(small)
            .setCustomBigContentView(big)
            .setContentIntent(intent)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .build()
    }

    companion object {
        const val CHANNEL_ID = "weather_notification"
    }
}
