/*
 * Binds each SmartLotContentModel to a row inflated from item_smart_lot_content, copying its title
 * and content into two text views.
 */
package com.jallenia.calendar.ui.calendar.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jallenia.calendar.R
import com.jallenia.calendar.databinding.ItemSmartLotContentBinding

/**
 * 解签内容
 */
class SmartLotContentAdapter :
    BaseQuickAdapter<SmartLotContentModel, BaseDataBindingHolder<ItemSmartLotContentBinding>>(R.layout.item_smart_lot_content) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemSmartLotContentBinding>,
        item: SmartLotContentModel
    ) {
        // If the holder has no data binding, the row is left unchanged.
        holder.dataBinding?.let {

            it.titleView.text = item.title
            it.contentView.text = item.content

        }

    }
}
