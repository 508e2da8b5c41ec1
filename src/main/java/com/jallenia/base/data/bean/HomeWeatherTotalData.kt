/*
 * selectPlace and selectDayData may be null, and refreshTime stays 0 until set. The other parts
 * start as empty beans.
 */
package com.jallenia.base.data.bean

/**
 * Everything the weather page of one city shows, cached as JSON under its area id.
 */
class HomeWeatherTotalData {
    var selectPlace: MyAddressBean.ItemAddressBean? = null
    var weatherHomeBean: WeatherHomeBean = WeatherHomeBean()
    var fortyDayTrendBean: FortyDayTrendBean = FortyDayTrendBean()
    var selectDayData: WeatherDailyBeanV2.ItemWeatherDailyBeanV2? = null
    var refreshTime: Long = 0
}
