package com.jallenia.calendar.ui.calendar.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jallenia.base.R
import com.jallenia.base.data.bean.WelfareData
import com.jallenia.calendar.databinding.ItemMyChildBinding

class CalendarCommonItemAdapter :
    BaseQuickAdapter<WelfareData, BaseDataBindingHolder<ItemMyChildBinding>>(R.layout.item_my_child) {

    override fun convert(holder: BaseDataBindingHolder<ItemMyChildBinding>, item: WelfareData) {
        // Nothing is set when dataBinding is null, so a recycled row keeps its previous icon and
        // name.
        holder.dataBinding?.apply {
            Glide.with(context).load(item.icon).into(ivIcon)
            tvName.text = item.name
        }
    }
}
