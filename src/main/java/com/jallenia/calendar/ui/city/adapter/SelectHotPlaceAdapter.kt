/*
 * Lists Place items as hot-place chips built from item_place_select_hot. Each chip's background
 * and text color follow the place's isSelect flag.
 */
package com.jallenia.calendar.ui.city.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.R
import com.jallenia.base.data.model.Place

class SelectHotPlaceAdapter(listData: MutableList<Place>) : BaseQuickAdapter<Place, BaseViewHolder>(
    R.layout.item_place_select_hot, listData
) {
    override fun convert(holder: BaseViewHolder, item: Place) {
        holder.setText(R.id.tvHotPlace, item.name)
        // Both branches set both the background and the text color. Views are reused, so a chip
        // that was once selected has to be explicitly reset.
        if (item.isSelect) {
            holder.setBackgroundResource(
                R.id.clHotPlace,
                R.drawable.shape_rectangle_theme_background_2
            )
            holder.setTextColor(
                R.id.tvHotPlace,
                context.resources.getColor(R.color.color_hot_place_selected)
            )
        } else {
            holder.setBackgroundResource(
                R.id.clHotPlace,
                R.drawable.shape_hot_place_unselected
            )
            holder.setTextColor(
                R.id.tvHotPlace,
                context.resources.getColor(R.color.color_text)
            )
        }
    }
}
