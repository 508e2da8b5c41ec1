/*
 * Lays out a horizontal run of daily forecast columns for the home screen. Each column has a
 * temperature curve segment, a date label, wind, air quality and a weather icon. Every LineView
 * receives its neighbors' temperatures so segments meet between columns. The shared vertical scale
 * comes from setMinValue and setMaxValue, which must be called before the rows bind to take
 * effect.
 */
package com.jallenia.calendar.ui.weather.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.data.bean.WeatherDailyBeanV2
import com.jallenia.calendar.R
import com.jallenia.calendar.util.DateConvertUtil
import com.jallenia.calendar.util.WeatherDescriptionUtil
import com.jallenia.calendar.view.LineView

class HomeWeatherLineAdapter(
    data: MutableList<WeatherDailyBeanV2.ItemFutureWeatherV2>,
    private val useWeekList: Boolean
) : BaseQuickAdapter<WeatherDailyBeanV2.ItemFutureWeatherV2, BaseViewHolder>(
    R.layout.item_line_home_weather,data) {


    /**
     * These scale bounds are read during each bind; 0 and 1 apply until a caller sets them.
     */
    private var minValue = 0
    private var maxValue = 1

    override fun convert(holder: BaseViewHolder, item: WeatherDailyBeanV2.ItemFutureWeatherV2) {
        val layoutPosition = holder.layoutPosition;
        val lineView = holder.getView<LineView>(R.id.lineView)
        // The left and right segments are turned off at the list ends. A temperature such as
        // "18.9" becomes 18 through Double parsing and truncation, and a non-numeric string
        // throws.
        if (layoutPosition == 0) {
            lineView.setDrawLeftLine(false)
        } else {
            lineView.setDrawLeftLine(true)
            lineView.setlastValue(getItem(layoutPosition - 1).temperature.toDouble().toInt())
        }
        if (layoutPosition == itemCount - 1) {
            lineView.setDrawRightLine(false)
        } else {
            lineView.setDrawRightLine(true)
            lineView.setNextValue(getItem(layoutPosition + 1).temperature.toDouble().toInt())
        }
        lineView.setMaxValue(maxValue)
        lineView.setMinValue(minValue)
        lineView.setCurrentValue(item.temperature.toDouble().toInt())
        // Picks one of two date sources, indexed by column; each needs an entry for every column.
        if (useWeekList) {
            holder.setText(R.id.tv_date, DateConvertUtil.getWeekList()[layoutPosition])
        }else{
            holder.setText(R.id.tv_date, DateConvertUtil.getWeekArray()[layoutPosition])
        }
        holder.setText(R.id.tv_temp, item.temperature + "°")
        holder.setText(R.id.tv_wind, WeatherDescriptionUtil.getWindDesc(item.windDescNum))
        // Positive speeds show their level; any other value gets a fixed label.
        if (item.windSpeed > 0) {
            holder.setText(R.id.tv_wind_power, "${item.windSpeed}级")
        } else {
            holder.setText(R.id.tv_wind_power, "微风")
        }

        holder.setText(R.id.tv_quality, WeatherDescriptionUtil.getAirQualityDesc(item.airQuality))
        holder.setBackgroundResource(R.id.tv_quality, WeatherDescriptionUtil.getAirQualityBackground(item.airQuality))
        val iconRes = WeatherDescriptionUtil.getSkyconRes(item.skyconNum)
        WeatherDescriptionUtil.setSkyIcon(holder.getView(R.id.ivSky), iconRes)
    }
    fun setMinValue(minValue: Int) {
        this.minValue = minValue;

    }

    fun setMaxValue(maxValue: Int) {
        this.maxValue =  maxValue
    }
}
