package com.jallenia.calendar.event

import com.jallenia.base.data.bean.FortyDayTrendBean
import com.jallenia.base.data.bean.WeatherHomeBean
import java.io.Serializable

/** The daily list and 40-day trend of the selected city, for the 15-day page. */
class SyncWeatherLineEvent(
    val weatherDailyList: ArrayList<WeatherHomeBean.ItemDailyBean>,
    val fortyDayTrendBean: FortyDayTrendBean
) : Serializable
