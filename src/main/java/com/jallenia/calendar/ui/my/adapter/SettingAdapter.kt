/*
 * Binds setting rows the same way as EditProfileAdapter: name and value text over a background
 * whose corner radii come from each item.
 */
package com.jallenia.calendar.ui.my.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jallenia.calendar.R
import com.jallenia.calendar.databinding.ItemMySettingBinding
import com.jallenia.calendar.extension.dp2pxF

class SettingAdapter() :
    BaseQuickAdapter<SettingModel, BaseDataBindingHolder<ItemMySettingBinding>>(R.layout.item_my_setting) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemMySettingBinding>,
        item: SettingModel,
    ) {
        holder.dataBinding?.apply {
            nameView.text = item.name
            valueView.text = item.value

            // Reads the first four radiusArray entries as top-left, top-right, bottom-left and
            // bottom-right, each through dp2pxF. Fewer than four entries fail with an index error.
            shapeView.shapeBuilder
                ?.setTopLeftRadius(item.radiusArray[0].dp2pxF())
                ?.setTopRightRadius(item.radiusArray[1].dp2pxF())
                ?.setBottomLeftRadius(item.radiusArray[2].dp2pxF())
                ?.setBottomRightRadius(item.radiusArray[3].dp2pxF())
                ?.intoBackground(shapeView)
        }
    }
}
