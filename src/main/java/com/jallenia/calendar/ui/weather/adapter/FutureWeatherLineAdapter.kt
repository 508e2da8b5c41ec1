/*
 * Binds one column per forecast day, with a temperature line segment, a day label, wind, air
 * quality and a sky icon. Each LineView gets its neighbors' temperatures so the segments of
 * adjacent columns join into one line. All columns share a min/max scale that callers set through
 * setMinValue and setMaxValue.
 */
package com.jallenia.calendar.ui.weather.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.R
import com.jallenia.base.data.bean.WeatherDailyBeanV2
import com.jallenia.calendar.util.DateConvertUtil
import com.jallenia.calendar.util.WeatherDescriptionUtil
import com.jallenia.calendar.view.LineView

class FutureWeatherLineAdapter(
    data: MutableList<WeatherDailyBeanV2.ItemFutureWeatherV2>,
    private val useWeekList: Boolean
) : BaseQuickAdapter<WeatherDailyBeanV2.ItemFutureWeatherV2, BaseViewHolder>(
    R.layout.item_line_future_weather,data) {


    /**
     * Both bounds are read in convert, so a new scale only affects rows bound after it is set. The
     * defaults 0 and 1 stand until then.
     */
    private var minValue = 0
    private var maxValue = 1

    override fun convert(holder: BaseViewHolder, item: WeatherDailyBeanV2.ItemFutureWeatherV2) {
        val layoutPosition = holder.layoutPosition;
        val lineView = holder.getView<LineView>(R.id.lineView)
        // The first column has no left neighbor and the last has none on the right. Temperature
        // strings are parsed as Double and then truncated, so "23.7" gives 23 and "-2.5" gives -2.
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
        // The day label is looked up by column index, so whichever week source is chosen needs at
        // least itemCount entries.
        if (useWeekList) {
            holder.setText(R.id.tv_date, DateConvertUtil.getWeekList()[layoutPosition])
        }else{
            holder.setText(R.id.tv_date, DateConvertUtil.getWeekArray()[layoutPosition])
        }
        holder.setText(R.id.tv_temp, item.temperature + "°")
        holder.setText(R.id.tv_wind, WeatherDescriptionUtil.getWindDesc(item.windDescNum))
        // A zero or negative wind speed shows a fixed label instead of a level number.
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
