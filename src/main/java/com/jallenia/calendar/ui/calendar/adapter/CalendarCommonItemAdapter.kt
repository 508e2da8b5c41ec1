/*
 * Binds each WelfareData item into calendar_common_item_layout by loading its icon with Glide and
 * setting its name text.
 */
package com.jallenia.calendar.ui.calendar.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jallenia.base.R
import com.jallenia.base.data.bean.WelfareData
import com.jallenia.calendar.databinding.CalendarCommonItemLayoutBinding

class CalendarCommonItemAdapter :
    BaseQuickAdapter<WelfareData, BaseDataBindingHolder<CalendarCommonItemLayoutBinding>>(R.layout.calendar_common_item_layout) {

    override fun convert(holder: BaseDataBindingHolder<CalendarCommonItemLayoutBinding>, item: WelfareData) {
        // If dataBinding is null the row is simply left unbound.
        holder.dataBinding?.apply {
            // Glide loads item.icon asynchronously into ivIcon, tied to the adapter's context.
            Glide.with(context).load(item.icon).into(ivIcon)
            tvName.text = item.name
        }
    }
}
