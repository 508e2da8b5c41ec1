/*
 * Draws one cell of the nested menu grid: an icon loaded by Glide from the item's URL, and the
 * item name.
 */
package com.jallenia.calendar.ui.my.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jallenia.calendar.R
import com.jallenia.calendar.databinding.ItemMyChildBinding

class MyChildAdapter :
    BaseQuickAdapter<MyItemModel, BaseDataBindingHolder<ItemMyChildBinding>>(R.layout.item_my_child) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemMyChildBinding>,
        item: MyItemModel,
    ) {
        holder.dataBinding?.apply {
            // Each bind starts a new load into iconView, so a recycled cell replaces the previous
            // icon.
            Glide.with(context)
                .load(item.iconUrl)
                .into(iconView)
            nameView.text = item.name
        }
    }
}
