/*
 * Lists the days found for a matter, writing each item's date, weekday and lunar text into its
 * row.
 */
package com.jallenia.calendar.ui.almanac.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.data.bean.YiJiDetailBean
import com.jallenia.calendar.R

/**
 * The days that suit (or must avoid) a matter.
 */
class ShouldAvoidAdapter :
    BaseQuickAdapter<YiJiDetailBean.ItemYiJi, BaseViewHolder>(R.layout.item_should_avoid_details) {

    /**
     * All three texts are set on every bind, so a recycled row never keeps an earlier day.
     */
    override fun convert(holder: BaseViewHolder, item: YiJiDetailBean.ItemYiJi) {
        holder.setText(R.id.tv_date, item.date)
        holder.setText(R.id.tv_week, item.week)
        holder.setText(R.id.tv_lunar, item.lunar)
    }
}
