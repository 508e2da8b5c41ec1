/*
 * Binds UpcomingFestivals entries into the supplied layout by copying five fields into fixed text
 * view ids. The list passed to the constructor may be null.
 */
package com.jallenia.calendar.ui.calendar.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.R
import com.jallenia.base.data.bean.UpcomingFestivals

class FestivalAdapter(
    layoutResId: Int,
    list: MutableList<UpcomingFestivals>?,
) : BaseQuickAdapter<UpcomingFestivals, BaseViewHolder>(layoutResId, list) {

    override fun convert(holder: BaseViewHolder, item: UpcomingFestivals) {

        // No formatting happens here, so each field must already be display-ready text; data goes
        // to tv_world_date and differDay to tv_tomorrow.
        holder.setText(R.id.tv_day, item.dayOfMonth)
        holder.setText(R.id.tv_date, item.month)
        holder.setText(R.id.tv_lunar, item.festival)
        holder.setText(R.id.tv_world_date, item.data)
        holder.setText(R.id.tv_tomorrow, item.differDay)
    }
}
