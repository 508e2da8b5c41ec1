/*
 * Binds each PublicVacationChildModel into item_public_vacation_child by copying month, day, name,
 * lunar and aFewDay text; PublicVacationAdapter uses it as the nested list.
 */
package com.jallenia.calendar.ui.calendar.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jallenia.base.R
import com.jallenia.calendar.databinding.ItemPublicVacationChildBinding

class PublicVacationChildAdapter :
    BaseQuickAdapter<PublicVacationChildModel, BaseDataBindingHolder<ItemPublicVacationChildBinding>>(
        R.layout.item_public_vacation_child
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemPublicVacationChildBinding>,
        item: PublicVacationChildModel
    ) {
        // All five fields are set on every bind, so a reused row shows only the new item's values.
        holder.dataBinding?.apply {
            tvMonth.text = item.month
            tvDay.text = item.day
            tvName.text = item.name
            tvLunar.text = item.lunar
            tvAFewDay.text = item.aFewDay
        }
    }
}
