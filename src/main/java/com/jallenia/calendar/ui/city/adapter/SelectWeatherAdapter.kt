/*
 * Lists saved MyAddressBean.ItemAddressBean locations with their temperature range, weather icon,
 * auto-push label and selection background. A row with areaId 0 becomes a prompt to locate now.
 * The adapter mixes in LoadMoreModule and DraggableModule so the library's load-more and drag
 * support can be enabled for it.
 */
package com.jallenia.calendar.ui.city.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.data.bean.MyAddressBean
import com.jallenia.calendar.R
import com.jallenia.calendar.util.WeatherDescriptionUtil
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * 说明：地点列表
 */
class SelectWeatherAdapter(listData: MutableList<MyAddressBean.ItemAddressBean>) :
    BaseQuickAdapter<MyAddressBean.ItemAddressBean, BaseViewHolder>(
        R.layout.item_select_weather, listData
    ), LoadMoreModule, DraggableModule {

    /**
     * Read in convert, so a change only shows on rows that are bound again afterwards.
     */
    var mEditMode: Boolean = false

    override fun convert(holder: BaseViewHolder, item: MyAddressBean.ItemAddressBean) {
        // When not in edit mode the selector is gone, so it takes no space.
        if (mEditMode) {
            holder.setVisible(R.id.imvSelect, true)
        } else {
            holder.setGone(R.id.imvSelect, true)
        }
        holder.setText(R.id.tvPlace, item.areaName)
        // For example, minTemp 3 and maxTemp 12 display as "3°~12°".
        holder.setText(R.id.tvTemperature, "${item.minTemp}°~${item.maxTemp}°")
        holder.setVisible(R.id.tvTemperature, true)
        holder.setVisible(R.id.imvWeatherIcon, true)

        var skyconView = holder.getView<ImageView>(R.id.imvWeatherIcon)
        WeatherDescriptionUtil.setSkyconIcon(skyconView, item.skycon)

        var autoView = holder.getView<TextView>(R.id.tvAuto)

        // defaultPush 0 hides the auto label, and any other value shows it.
        if (item.defaultPush == 0) {
            autoView.visibility = View.GONE
        } else {
            autoView.visibility = View.VISIBLE
        }

        if (item.isSelect) {
            holder.setBackgroundResource(R.id.clPlaceSelect, R.drawable.shape_rectangle_blue_background)
        } else {
            holder.setBackgroundResource(R.id.clPlaceSelect, R.drawable.shape_rectangle_gray_background)
        }

        // This block must run after the edit-mode and text steps above, because it overrides them
        // for the locate row. setVisible false leaves clPlace invisible but still taking up space.
        if(item.areaId == 0) {
            holder.setText(R.id.tvPlace,  "立即定位")
            holder.setVisible(R.id.clPlace,  false)
            holder.setVisible(R.id.clLocation,  true)
            holder.setVisible(R.id.imvSelect,  false)
        } else {
            holder.setVisible(R.id.clPlace, true)
            holder.setGone(R.id.clLocation, true)
        }

    }
}
