/*
 * Binds daily forecast rows with a date, a lunar date, a min~max temperature range, a sky
 * description and the morning sky icon.
 */
package com.jallenia.calendar.ui.weather.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.ad.R
import com.jallenia.base.data.bean.WeatherHomeBean
import com.jallenia.calendar.util.DateConvertUtil
import com.jallenia.calendar.util.WeatherDescriptionUtil

class RecentWeatherFormAdapterV2 protected constructor() :
    BaseQuickAdapter<WeatherHomeBean.ItemDailyBean, BaseViewHolder>(0, null) {
    override fun convert(holder: BaseViewHolder, item: WeatherHomeBean.ItemDailyBean) {
        // The row index comes from looking the item up in data, not from the holder. Both date
        // helpers get that index minus one, so the first row passes -1 and the second passes 0.
        val itemPosition = getItemPosition(item)
        holder.setText(R.id.tv_week, DateConvertUtil.getDateText(itemPosition - 1))
        holder.setText(R.id.tv_date, DateConvertUtil.getLunarText(itemPosition - 1))
        holder.setText(
            R.id.tv_temperature,
            (item.minTemperature).toString() + "°" + "~" + (item.maxTemperature).toString() + "°"
        )
        val curBritfString =
            WeatherDescriptionUtil.getSkyconDesc(item.morningSkyconNum)
        val afterBritfString =
            WeatherDescriptionUtil.getSkyconDesc(item.afternoonSkyconNum)
        // If the morning and afternoon descriptions match, the text shows once; if they differ,
        // they are joined by 转, so A and B give A转B.
        val text = if (curBritfString == afterBritfString) {
            curBritfString
        } else {
            "${curBritfString}转${afterBritfString}"
        }
        holder.setText(R.id.tv_desc, text)
        val imageView = holder.getView<ImageView>(R.id.siv_sky)
        // The icon follows the morning code even when the afternoon code differs.
        WeatherDescriptionUtil.setSkyIconByCode(imageView, item.morningSkyconNum)

    }
}
