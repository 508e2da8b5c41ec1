/*
 * Binds hourly forecast cells with time, temperature, a sky icon and a LineView segment that links
 * each hour's temperature to its neighbors. The min and max are not set by a caller; they are
 * recomputed from the whole data list on every bind. Temperatures that fail to parse are skipped
 * without failing the bind.
 */
package com.jallenia.calendar.ui.weather.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.ad.R
import com.jallenia.base.data.bean.WeatherHomeBean
import com.jallenia.calendar.util.WeatherDescriptionUtil
import com.jallenia.calendar.view.LineView

class HourWeatherAdapter protected constructor() : BaseQuickAdapter<WeatherHomeBean.ItemHourBean, BaseViewHolder>(0, null) {

    private var maxValue = 0;
    private var minValue = 0;
    override fun convert(holder: BaseViewHolder, item: WeatherHomeBean.ItemHourBean) {
        holder.setText(R.id.tv_time, item.time)
        holder.setText(R.id.tv_temperature, item.temperature + "°")
        val sivSky = holder.getView<ImageView>(R.id.siv_sky)
        WeatherDescriptionUtil.setSkyIcon(sivSky, item.skycon)
        val layoutPosition = holder.layoutPosition
        val lineView = holder.getView<LineView>(R.id.lineView)
        if (layoutPosition == 0) {
            lineView.setDrawLeftLine(false)
        } else {
            // The left line is turned on only when the previous temperature parses as an integer.
            // A parse error is ignored.
            val temperature = getItem(layoutPosition - 1).temperature
            try {
                val lastValue = temperature.toInt()
                lineView.setDrawLeftLine(true)
                lineView.setlastValue(lastValue)
            } catch (e: Exception) {
            }
        }
        if (layoutPosition == itemCount - 1) {
            lineView.setDrawRightLine(false)
        } else {
            lineView.setDrawRightLine(true)
            val temperature = getItem(layoutPosition + 1).temperature
            try {
                val nexValue = temperature.toInt()
                lineView.setNextValue(nexValue)
            } catch (e: Exception) {
            }
        }
        // Only integer strings count toward the scale. For "20", "23" and "18.5" the bounds are 23
        // and 20; if none parse, both fall back to 0.
        val values = data.mapNotNull { it.temperature.toIntOrNull() }
        maxValue = values.maxOrNull() ?: 0
        minValue = values.minOrNull() ?: 0
        lineView.setMaxValue(maxValue)
        lineView.setMinValue(minValue)
        val temperature = item.temperature
        try {
            val currentValue = temperature.toInt()
            lineView.setCurrentValue(currentValue)
        } catch (e: Exception) {
        }
    }
}
