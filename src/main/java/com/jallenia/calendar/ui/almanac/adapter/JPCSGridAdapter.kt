/*
 * Binds grid cells of JPCSGridModel items, each showing an icon that Glide loads from the item's
 * iconUrl, plus the item's name.
 */
package com.jallenia.calendar.ui.almanac.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jallenia.calendar.R
import com.jallenia.calendar.data.model.JPCSGridModel
import com.jallenia.calendar.databinding.ItemJpcsGridBinding

class JPCSGridAdapter :
    BaseQuickAdapter<JPCSGridModel, BaseDataBindingHolder<ItemJpcsGridBinding>>(R.layout.item_jpcs_grid) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemJpcsGridBinding>, item: JPCSGridModel
    ) {
        holder.dataBinding?.apply {
            // Glide.with(imageView) ties the load to the view's lifecycle, and into() on a
            // recycled view replaces its earlier pending request.
            Glide.with(imageView).load(item.iconUrl).into(imageView)
            textView.text = item.name
        }

    }

}
