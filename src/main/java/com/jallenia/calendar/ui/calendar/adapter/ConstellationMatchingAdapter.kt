/*
 * Binds each ConstellationMatchingItemModel into item_constellation_matching by copying its title
 * and content into the two text views; there is no other logic.
 */
package com.jallenia.calendar.ui.calendar.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jallenia.base.R
import com.jallenia.calendar.databinding.ItemConstellationMatchingBinding

class ConstellationMatchingAdapter :
    BaseQuickAdapter<ConstellationMatchingItemModel, BaseDataBindingHolder<ItemConstellationMatchingBinding>>(
        R.layout.item_constellation_matching
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemConstellationMatchingBinding>,
        item: ConstellationMatchingItemModel
    ) {
        // When dataBinding is null nothing is set and the row keeps whatever it showed before.
        holder.dataBinding?.apply {
            tvTitle.text = item.title
            tvContent.text = item.content
        }
    }
}
