/*
 * Binds each TodayInHistoryBean to a row of the caller's layout. The date value is shown with 年
 * appended, so a year shows as that number followed by 年, and the title is shown unchanged.
 */
package com.jallenia.calendar.ui.calendar.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.data.bean.TodayInHistoryBean
import com.jallenia.calendar.R

/**
 * One event of the day: its year and title.
 */
class TodayInHistoryAdapter(
    layoutResId: Int,
    list: MutableList<TodayInHistoryBean>?
) : BaseQuickAdapter<TodayInHistoryBean, BaseViewHolder>(layoutResId, list) {

    override fun convert(holder: BaseViewHolder, item: TodayInHistoryBean) {
        holder.setText(R.id.tv_date, "${item.date}年")
        holder.setText(R.id.tv_title, item.title)
    }
}
