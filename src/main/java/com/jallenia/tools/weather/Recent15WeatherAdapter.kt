/*
 * BaseQuickAdapter that binds each day's item: its label, the morning weather text and icon, and
 * its selected state.
 */
package com.jallenia.tools.weather

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.tools.R
import com.jallenia.tools.model.WeatherDailyBeanV2
import com.jallenia.tools.util.WeatherUtil

/** Date strip starting yesterday: day label, weather text, selection. */
class Recent15WeatherAdapter(list: ArrayList<WeatherDailyBeanV2.ItemWeatherDailyBeanV2>) :
    BaseQuickAdapter<WeatherDailyBeanV2.ItemWeatherDailyBeanV2, BaseViewHolder>(R.layout.item_tools_recent_weather, list) {

    override fun convert(holder: BaseViewHolder, item: WeatherDailyBeanV2.ItemWeatherDailyBeanV2) {
        // Position 0 gives offset -1 (yesterday), 1 gives today, 2 gives tomorrow, and 3 gives the
        // weekday two days ahead.
        holder.setText(R.id.tv_day, WeatherUtil.xingQiJi(getItemPosition(item) - 1))
        holder.setText(R.id.tv_weather, WeatherIconMapper.getWeatherDesc(item.morningSkyconNum))
        WeatherIconMapper.loadWeatherIcon(
            holder.getView(R.id.iv_weather),
            WeatherIconMapper.getWeatherType(item.morningSkyconNum).iconName()
        )
        // Selection comes from the item's isSelect, so a change only shows after the item is bound
        // again.
        holder.itemView.isSelected = item.isSelect
    }
}
