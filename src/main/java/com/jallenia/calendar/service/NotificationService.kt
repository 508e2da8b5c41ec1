/*
 * Runs a sticky foreground service that keeps one notification, id 101, showing weather and
 * almanac data. A start command posts a plain notification. Each UpdateNotificationEvent from
 * EventBus rebuilds both RemoteViews from the event's data, then rebuilds and reposts the
 * notification with those custom layouts. The views are created only on the event path, so the
 * custom layout appears only after the first event. The EventBus registration lasts from onCreate
 * until onDestroy.
 */
package com.jallenia.calendar.service

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.view.View
import android.widget.RemoteViews
import com.jallenia.base.data.bean.WeatherHomeBean
import com.jallenia.base.util.TimeUtil
import com.jallenia.calendar.R
import com.jallenia.calendar.ui.main.MainActivity
import com.jallenia.calendar.util.AlmanacTextUtil
import com.jallenia.calendar.util.NotificationUtils
import com.jallenia.calendar.util.WeatherDescriptionUtil
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.jallenia.calendar.util.AlmanacData
import com.jallenia.calendar.manager.LocalPlaceManager as AreaManager
import com.jallenia.calendar.event.UpdateNotificationEvent

class NotificationService : Service() {
    companion object

    /**
     * Created on first use in updateNotification and reused afterwards.
     */
    private lateinit var notificationUtils: NotificationUtils
    /**
     * Holds the last notification built, which startForeground receives.
     */
    private var notification: Notification? = null

    /**
     * Expanded layout: date, lunar date, almanac items, weather and tomorrow's forecast.
     */
    private lateinit var mBigRemoteViews: RemoteViews

    /**
     * Compact layout with weather only; both layouts are replaced on each event.
     */
    private lateinit var mCustomRemoteViews: RemoteViews

    override fun onCreate() {
        super.onCreate()
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Passing true also removes the foreground notification.
        stopForeground(true)
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        updateNotification()
        // Uses the same id as notify, so the foreground notification and the updated one are the
        // same entry.
        startForeground(101, notification)
        // After a kill the system may restart the service with a null intent; this method never
        // reads the intent.
        return Service.START_STICKY
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }
    @Subscribe
    fun onUpdateNotificationEvent(event: UpdateNotificationEvent) {
        updateRemoteViews(
            event.realTimeBean,
            event.itemDailyBean,
            event.updatePermission,
            event.updateTomorrow
        )
        updateNotification()
        // Repeats startForeground so the service stays in the foreground with the rebuilt
        // notification.
        startForeground(101, notification)
    }

    private fun updateNotification() {
        if (!::notificationUtils.isInitialized) {
            notificationUtils = NotificationUtils(this)
        }

        // Tapping the notification opens MainActivity; FLAG_IMMUTABLE meets the mutability-flag
        // requirement of newer Android versions.
        val activity = PendingIntent.getActivity(
            this,
            0,
            Intent(this, MainActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE
        )
        // Both views are assigned together in updateRemoteViews, so checking one of them covers
        // both.
        notification = if (::mCustomRemoteViews.isInitialized) {
            notificationUtils.buildCustomNotification(
                mCustomRemoteViews, mBigRemoteViews, activity
            )
        } else {
            notificationUtils.buildNotification()
        }
        notificationUtils.getNotificationManager().notify(101, notification)
    }

    private fun updateRemoteViews(
        realTimeBean: WeatherHomeBean.RealTimeBean,
        itemDailyBean: WeatherHomeBean.ItemDailyBean,
        updatePermission: Boolean,
        updateTomorrow: Boolean,
    ) {

        // Fresh views reset all visibilities to the layout defaults, so a row hidden by an earlier
        // event does not stay hidden.
        mBigRemoteViews = RemoteViews(packageName, R.layout.notification_layout)
        mCustomRemoteViews = RemoteViews(packageName, R.layout.custom_notification_layout)
        //更新控制区
        if (updatePermission) {
            mBigRemoteViews.setViewVisibility(R.id.textGrantPermission, View.VISIBLE)
            mCustomRemoteViews.setViewVisibility(R.id.textGrantPermission, View.VISIBLE)
        }
        // Only the expanded layout hides the tomorrow row.
        if (!updateTomorrow) {
            mBigRemoteViews.setViewVisibility(R.id.llWeatherTomorrow, View.GONE)
        }

        //设置点击后执行的操作
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("listen_weather", true)
        // Extras do not count when PendingIntents are matched, so FLAG_UPDATE_CURRENT writes this
        // extra into any existing request-code-0 PendingIntent for MainActivity.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        mBigRemoteViews.setOnClickPendingIntent(R.id.textGrantPermission, pendingIntent)
        mCustomRemoteViews.setOnClickPendingIntent(R.id.textGrantPermission, pendingIntent)

        //更新日期
        mBigRemoteViews.setTextViewText(
            R.id.tvDate,
            TimeUtil.date2String(Date(), "MM月dd日")
        )
        //更新今日黄历
        val bean = AlmanacData.fromDate(Date())
        // Builds the lunar text from the month, 月 and the day.
        mBigRemoteViews.setTextViewText(
            R.id.tvLunar,
            bean.getLunarMonth() + "月" + bean.getLunarDay()
        )
        mBigRemoteViews.setTextViewText(
            R.id.tvGoodThing,
            AlmanacTextUtil.joinItems(bean.getGoodThings())
        )
        mBigRemoteViews.setTextViewText(
            R.id.tvBadThing,
            AlmanacTextUtil.joinItems(bean.getBadThings())
        )
        //更新天气
        val wd = WeatherDescriptionUtil.getWeatherInfo(realTimeBean.skycon)
        // The weather icon is looked up from the skycon value.
        mBigRemoteViews.setImageViewResource(
            R.id.ivWeatherIcon,
            wd.getIconRes()
        )
        mCustomRemoteViews.setImageViewResource(
            R.id.ivWeatherIcon,
            wd.getIconRes()
        )
        mBigRemoteViews.setTextViewText(
            R.id.tvPosition,
            AreaManager.getCurrentArea().areaName
        )
        mBigRemoteViews.setTextViewText(
            R.id.tvTemperature,
            "${realTimeBean.temperature}°"
        )


        mCustomRemoteViews.setTextViewText(
            R.id.tvPosition,
            AreaManager.getCurrentArea().areaName
        )
        mCustomRemoteViews.setTextViewText(
            R.id.tvTemperature,
            "${realTimeBean.temperature}°"
        )
        //更新空气质量
        val airQuality = WeatherDescriptionUtil.getAqiDescription(realTimeBean.aqiEnum)
        // Appends the raw AQI number directly after its description, with no separator.
        mBigRemoteViews.setTextViewText(
            R.id.tvAirQuality,
            airQuality + realTimeBean.aqi
        )

        // For example, a minimum of 3 and a maximum of 12 give "3~12°".
        mBigRemoteViews.setTextViewText(
            R.id.tvTemperatureTime,
            "${itemDailyBean.minTemperature}~${itemDailyBean.maxTemperature}°"
        )
        mCustomRemoteViews.setTextViewText(
            R.id.tvAirQuality,
            airQuality + realTimeBean.aqi
        )
        mCustomRemoteViews.setTextViewText(
            R.id.tvTemperatureTime,
            "${itemDailyBean.minTemperature}~${itemDailyBean.maxTemperature}°"
        )

        //更新明日天气
        var morning = WeatherDescriptionUtil.getSkyconDescription(itemDailyBean.morningSkyconNum)
        val afternoon = WeatherDescriptionUtil.getSkyconDescription(itemDailyBean.afternoonSkyconNum)
        // Different descriptions render as "morning转afternoon"; equal descriptions render once.
        // The data comes from the itemDailyBean that was passed in.
        if (morning != afternoon) {
            morning = "${morning}转${afternoon}"
        }
        mBigRemoteViews.setTextViewText(
            R.id.tvWeatherTomorrow,
            morning
        )
        mCustomRemoteViews.setTextViewText(
            R.id.tvWeatherTomorrow,
            morning
        )
    }
}
