package com.jallenia.calendar.event

import com.jallenia.base.data.bean.WeatherHomeBean

/**
 * Realtime weather and today of the page shown, for the weather notification (posted by the
 * weather page as WeatherDetailEvent).
 */
class UpdateNotificationEvent(
    val realTimeBean: WeatherHomeBean.RealTimeBean,
    val itemDailyBean: WeatherHomeBean.ItemDailyBean,
    val updatePermission: Boolean = false,
    val updateTomorrow: Boolean = true
)
