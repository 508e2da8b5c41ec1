/*
 * Binds one tab in a strip of daily forecasts, styling it from the item's isSelect flag and
 * showing its weekday, date and morning sky icon. Selection sets opacity, background, text colour
 * and a marker view, and both branches set all four, so a recycled tab shows the right state. The
 * weekday and date come from the item's position in the adapter data rather than from the item
 * itself, so list order decides which day each tab shows.
 */
package com.jallenia.calendar.ui.weatherdetail.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.R
import com.jallenia.base.data.bean.WeatherDailyBeanV2
import com.jallenia.calendar.util.DateConvertUtil
import com.jallenia.calendar.util.WeatherDescriptionUtil
import com.jallenia.calendar.util.DarkModeChecker

class Recent15WeatherAdapter(listData: MutableList<WeatherDailyBeanV2.ItemWeatherDailyBeanV2>) :
    BaseQuickAdapter<WeatherDailyBeanV2.ItemWeatherDailyBeanV2, BaseViewHolder>(
        R.layout.item_tab_date, listData
    ) {
    override fun convert(holder: BaseViewHolder, item: WeatherDailyBeanV2.ItemWeatherDailyBeanV2) {
        val llDate = holder.getView<LinearLayout>(R.id.ll_date)
        if (item.isSelect){
            llDate.alpha = 1f
            holder.setBackgroundResource(R.id.ll_date_bg,R.drawable.bg_tab_date_select)

            holder.setTextColor(R.id.tv_date,context.resources.getColor(R.color.color_333333))
            holder.setTextColor(R.id.tv_day,context.resources.getColor(R.color.color_333333))

            holder.setVisible(R.id.view_marker,true)
        }else{
            llDate.alpha = 0.8f
            holder.setBackgroundResource(R.id.ll_date_bg,R.drawable.bg_tab_date_unselect)
            // Unselected text uses the dark colour in dark mode, matching the selected text, and
            // white otherwise.
            if (DarkModeChecker.isDarkMode()){
                holder.setTextColor(R.id.tv_date,context.resources.getColor(R.color.color_333333))
                holder.setTextColor(R.id.tv_day,context.resources.getColor(R.color.color_333333))
            }else{
                holder.setTextColor(R.id.tv_date,context.resources.getColor(com.jallenia.ad.R.color.white))
                holder.setTextColor(R.id.tv_day,context.resources.getColor(com.jallenia.ad.R.color.white))
            }
            holder.setVisible(R.id.view_marker,false)

        }
        val itemPosition = getItemPosition(item)
        // Data index 1 maps to offset 0 and index 0 maps to -1, the same shift the forecast line
        // rows use.
        holder.setText(R.id.tv_day,DateConvertUtil.getWeekText(itemPosition - 1))
        holder.setText(R.id.tv_date,DateConvertUtil.getDateText(itemPosition - 1))

        val ivWeather = holder.getView<ImageView>(R.id.iv_weather)
        WeatherDescriptionUtil.loadSkyconIcon(ivWeather,item.morningSkyconNum)

    }
}
