/*
 * Binds one date tab in the weather detail header, showing weekday and date text for its day
 * offset and switching the background on isSelect. Text colours are set only when the system is in
 * dark mode, so in light mode the tab keeps the colours from its layout.
 */
package com.jallenia.calendar.ui.weatherdetail.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.data.bean.WeatherDailyBeanV2
import com.jallenia.calendar.R
import com.jallenia.calendar.util.DateConvertUtil
import com.jallenia.calendar.util.ColorParseUtil
import com.jallenia.calendar.util.DarkModeChecker

class WeatherDetailDateAdapter(listData: MutableList<WeatherDailyBeanV2.ItemWeatherDailyBeanV2>) :
    BaseQuickAdapter<WeatherDailyBeanV2.ItemWeatherDailyBeanV2, BaseViewHolder>(
        R.layout.item_weather_detail_date,
        listData
    ) {
    override fun convert(holder: BaseViewHolder, item: WeatherDailyBeanV2.ItemWeatherDailyBeanV2) {
        // 设置日期数据
        val itemPosition = getItemPosition(item)
        // The offset is the data index minus one, so index 1 maps to offset 0.
        holder.setText(R.id.tv_day,DateConvertUtil.getWeekText(itemPosition - 1))
        holder.setText(R.id.tv_date,DateConvertUtil.getDateText(itemPosition - 1))
        if (item.isSelect) {
            // 选中状态
            holder.setBackgroundResource(R.id.ll_bg, R.drawable.bg_4d3b8eff_r12)
            if (DarkModeChecker.isSystemDarkMode()){
                holder.setTextColor(R.id.tv_date,ColorParseUtil.parseColor("#3B8EFF"))
                holder.setTextColor(R.id.tv_day,ColorParseUtil.parseColor("#97B7EC"))
            }
        } else {
            // 未选中状态
            holder.setBackgroundResource(R.id.ll_bg, R.drawable.bg_1423478d_r12)
            if (DarkModeChecker.isSystemDarkMode()){
                holder.setTextColor(R.id.tv_date,ColorParseUtil.parseColor("#ffffffff"))
                holder.setTextColor(R.id.tv_day,ColorParseUtil.parseColor("#C3D9FF"))
            }
        }
    }
}
