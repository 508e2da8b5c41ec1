/*
 * Binds each HolidaysChildModel into item_holidays_child by copying month-day, weekday, name and
 * content text; HolidaysAdapter uses it as the nested list.
 */
package com.jallenia.calendar.ui.calendar.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jallenia.base.R
import com.jallenia.calendar.databinding.ItemHolidaysChildBinding

class HolidaysChildAdapter : BaseQuickAdapter<HolidaysChildModel, BaseDataBindingHolder<ItemHolidaysChildBinding>>(
    R.layout.item_holidays_child
) {
    override fun convert(holder: BaseDataBindingHolder<ItemHolidaysChildBinding>, item: HolidaysChildModel) {
        // Without a binding the row is left untouched.
        holder.dataBinding?.apply {
            tvMonthDay.text = item.monthDay
            tvWeek.text = item.week
            tvName.text = item.name
            tvContent.text = item.content
        }
    }
}
