/*
 * Binds one row of a daily forecast list in which each row draws its own piece of a continuous
 * high-temperature line and low-temperature line. For every row, convert reads the neighbouring
 * items' max and min temperatures so each LineView can join its point to the previous and next
 * rows, then applies the value ranges held in four fields. Those ranges are read on every bind, so
 * the setters must be called before the list binds; rows already on screen keep the old range
 * until they are rebound. Each row also shows date, sky, wind and air-quality details.
 */
package com.jallenia.calendar.ui.weather.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.ad.R
import com.jallenia.base.data.bean.WeatherHomeBean
import com.jallenia.calendar.util.DateConvertUtil
import com.jallenia.calendar.util.WeatherDescriptionUtil
import com.jallenia.calendar.view.LineView
import com.jallenia.calendar.util.DarkModeChecker

class RecentWeatherLineAdapterV2(listData: MutableList<WeatherHomeBean.ItemDailyBean>) :
    BaseQuickAdapter<WeatherHomeBean.ItemDailyBean, BaseViewHolder>(
        R.layout.item_recent_weather_line, listData
    ) {

    /**
     * Range for the high-temperature line; it stays at 0..1 until the caller supplies real bounds.
     */
    private var highLineMax: Int = 1
    private var highLineMin: Int = 0

    fun setHighLineMax(maxValue: Int) {
        highLineMax = maxValue
    }
    fun setLowLineMin(minValue: Int) {
        lowLineMin = minValue
    }
    fun setLowLineMax(maxValue: Int) {
        lowLineMax = maxValue
    }

    fun setHighLineMin(minValue: Int) {
        highLineMin = minValue
    }

    /**
     * Range for the low-temperature line, with the same 0..1 default and the same need to be set
     * before binding.
     */
    private var lowLineMin: Int = 0
    private var lowLineMax: Int = 1

    override fun convert(holder: BaseViewHolder, item: WeatherHomeBean.ItemDailyBean) {
        // Neighbour lookups below index the data with this position, and the branches only read
        // position - 1 and position + 1 when those rows exist.
        val position = holder.layoutPosition

        val highLineView = holder.getView<LineView>(R.id.view_high_line)
        val lowLineView = holder.getView<LineView>(R.id.view_low_line)

        // 设置左侧和右侧数据点
        if (position == 0) {
            // 第一个 item 不绘制左侧
            highLineView.drawLeftLine = false
            lowLineView.drawLeftLine = false
        } else {
            // Every row after the first starts its line at the previous day's value, so adjacent
            // segments meet at a shared point.
            highLineView.drawLeftLine = true
            lowLineView.drawLeftLine = true
            // 设置左侧数据点
            highLineView.setlastValue(getItem(position - 1).maxTemperature.toFloat())
            lowLineView.setlastValue(getItem(position - 1).minTemperature.toFloat())
        }

        // The last row draws no right segment; in a one-item list both sides are off and only the
        // current point remains.
        if (position == itemCount - 1) {
            // 最后一个 item 不绘制右侧
            highLineView.drawRightLine = false
            lowLineView.drawRightLine = false
        } else {
            highLineView.drawRightLine = true
            lowLineView.drawRightLine = true
            // 设置右侧数据点
            highLineView.setNextValue(getItem(position + 1).maxTemperature.toFloat())
            lowLineView.setNextValue(getItem(position + 1).minTemperature.toFloat())
        }

        // 设置数值范围
        highLineView.setMaxValue(highLineMax)
        highLineView.setMinValue(highLineMin)
        lowLineView.setMaxValue(lowLineMax)
        lowLineView.setMinValue(lowLineMin)

        // 设置当前数据点
        highLineView.setCurrentValue(item.maxTemperature.toFloat())
        lowLineView.setCurrentValue(item.minTemperature.toFloat())

        // 设置日期和时间

        val adapterPosition = getItemPosition(item) - 1
        // The day offset is the data index minus one: index 1 gives offset 0, which gets
        // bg_today_row, and index 3 gives offset 2.
        if (adapterPosition == 0) {
            holder.setBackgroundResource(R.id.ll_row_bg, R.drawable.bg_today_row)
        } else {
             // Other rows set a colour in both branches, because a recycled holder may still carry
             // bg_today_row.
             if (DarkModeChecker.isDarkMode() || DarkModeChecker.isNightMode()){
                holder.setBackgroundColor(
                    R.id.ll_row_bg,
                    context.resources.getColor(com.jallenia.base.R.color.transparent)
                )
            }else{
                holder.setBackgroundColor(
                    R.id.ll_row_bg,
                    context.resources.getColor(R.color.white)
                )
            }

        }
        holder.setText(R.id.tv_day, DateConvertUtil.getWeekText(adapterPosition))
        holder.setText(R.id.tv_date, DateConvertUtil.getDateText(adapterPosition))

        // 温度范围

        holder.setText(R.id.tv_minTemp, "${item.maxTemperature}°")
        holder.setText(R.id.tv_headTemp, "${item.minTemperature}°")

        // 天气描述
        holder.setText(R.id.tv_desc, WeatherDescriptionUtil.getSkyconText(item.morningSkyconNum))
        holder.setText(R.id.tv_tail, WeatherDescriptionUtil.getSkyconText(item.afternoonSkyconNum))

        // 风向
        holder.setText(R.id.tv_time, WeatherDescriptionUtil.getWindDescText(item.windDescNum))

        // 风力
        when {
            // Both zero shows 微风, a single zero shows the other level alone, and equal values show
            // one level. Otherwise a range is shown, so min 3 and max 5 gives 3~5级.
            item.maxWind == 0 && item.minWind == 0 -> holder.setText(R.id.tv_wind_desc, "微风")
            item.maxWind == 0 && item.minWind != 0 -> holder.setText(
                R.id.tv_wind_desc,
                "${item.minWind}级"
            )

            item.maxWind != 0 && item.minWind == 0 -> holder.setText(
                R.id.tv_wind_desc,
                "${item.maxWind}级"
            )

            item.maxWind == item.minWind -> holder.setText(
                R.id.tv_wind_desc,
                "${item.maxWind}级"
            )

            else -> holder.setText(
                R.id.tv_wind_desc,
                "${item.minWind}~${item.maxWind}级"
            )
        }

        // 空气质量
        holder.setText(R.id.tv_aqi, WeatherDescriptionUtil.getAirQualityText(item.airQuality))
        // The background follows the same airQuality value as the text, so label and colour always
        // match.
        holder.setBackgroundResource(
            R.id.tv_aqi,
            WeatherDescriptionUtil.getAirQualityBackground(item.airQuality)
        )


        // 天空
        val ivHeadSky = holder.getView<ImageView>(R.id.iv_head_sky)
        val ivTailSky = holder.getView<ImageView>(R.id.iv_tail_sky)

        // The morning and afternoon sky codes fill the head and tail icons respectively.
        WeatherDescriptionUtil.loadSkyconIcon(ivHeadSky,item.morningSkyconNum)
        WeatherDescriptionUtil.loadSkyconIcon(ivTailSky,item.afternoonSkyconNum)
    }
}
