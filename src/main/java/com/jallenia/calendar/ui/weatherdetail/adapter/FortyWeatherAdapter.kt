/*
 * Binds one day cell of a forty-day weather grid built from LunarDate items, showing a day label,
 * an optional sky icon and optional high and low temperature texts. Each optional view is shown or
 * hidden in both branches, so a recycled cell does not keep the previous day's content. A tap
 * posts the item on the default EventBus, but only when a, b, c and d are all non-null; otherwise
 * the tap does nothing.
 */
package com.jallenia.calendar.ui.weatherdetail.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.R
import com.jallenia.base.data.model.LunarDate
import com.jallenia.calendar.util.ViewDpUtil
import com.jallenia.calendar.util.WeatherDescriptionUtil
import org.greenrobot.eventbus.EventBus
import com.jallenia.calendar.util.DarkModeChecker

class FortyWeatherAdapter(listData: MutableList<LunarDate>) : BaseQuickAdapter<LunarDate, BaseViewHolder>(R.layout.item_forty_weather_date, listData) {
    override fun convert(holder: BaseViewHolder, item: LunarDate) {
        // 调整视图大小
        val view = holder.itemView
        ViewDpUtil.setPaddingDp(view, 12)

        // 日期
        if (item.isCurrentDay) {
            // The label is chosen in this order: 今天 for the current day, then festivalSolar when
            // it is non-empty, then the day number.
            holder.setText(R.id.tv_day,"今天")
        } else {
            if (item.festivalSolar.isNullOrEmpty()){
                holder.setText(R.id.tv_day,item.day.toString())
            } else {
                holder.setText(R.id.tv_day,item.festivalSolar)
            }
        }

        // 天象
        if (item.a!=null){
            holder.setImageResource(R.id.iv_icon,
                WeatherDescriptionUtil.getSkyconImageRes(item.a!!))
            holder.setVisible(R.id.iv_icon,true)
        }else{
            holder.setVisible(R.id.iv_icon,false)
        }

        // 高温
        if (item.c != null){
            holder.setText(R.id.tv_temp_height,item.c.toString() + "°")
            holder.setVisible(R.id.tv_temp_height,true)
        }else{
            // When c is null, this branch also changes the day label's colour and text, overriding
            // the label chosen above.
            holder.setVisible(R.id.tv_temp_height,false)
            holder.setTextColorRes(R.id.tv_day,R.color.res_save_color_6)
            holder.setText(R.id.tv_day,item.day)
        }

        // 低温
        if (item.d != null){
            holder.setText(R.id.tv_temp_low,item.d.toString() + "°")
            holder.setVisible(R.id.tv_temp_low,true)
        }else{
            holder.setVisible(R.id.tv_temp_low,false)
        }

        // 背景颜色
        if (item.isSelect){
            if (DarkModeChecker.isNightMode()){
                // 夜间模式白色
                holder.setBackgroundColor(2131297031,Color.WHITE)
            }else{
                holder.setBackgroundColor(2131297031,-0x130702)
            }
        }else{
            // Colour 0 clears the highlight, so a recycled cell that was selected before shows as
            // unselected.
            holder.setBackgroundColor(2131297031,0)
        }

        //点击
        holder.getView<View>(2131297031).setOnClickListener {
            // Each bind replaces the previous listener, so a tap always posts the item that is
            // currently bound.
            postLunarDate(item,it)
        }

    }

    /**
     * 数据完整时通过 EventBus 发送 LunarDate
     */
    private fun postLunarDate(data: LunarDate, view: View) {
        if (data.a != null && data.b != null && data.c != null && data.d != null){

            EventBus.getDefault().post(data)
        }
    }
}
