/*
 * Binds profile rows as a name and value text pair on a shaped background whose corner radii are
 * set per item.
 */
package com.jallenia.calendar.ui.my.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jallenia.calendar.R
import com.jallenia.calendar.databinding.ItemEditProfileBinding
import com.jallenia.calendar.extension.dp2pxF

class EditProfileAdapter() :
    BaseQuickAdapter<EditProfileModel, BaseDataBindingHolder<ItemEditProfileBinding>>(R.layout.item_edit_profile) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemEditProfileBinding>,
        item: EditProfileModel,
    ) {
        holder.dataBinding?.apply {
            nameView.text = item.name
            valueView.text = item.value

            // radiusArray must hold at least four entries, read in order as top-left, top-right,
            // bottom-left and bottom-right, each passed through dp2pxF. If shapeBuilder is null,
            // the background is left unchanged.
            shapeView.shapeBuilder
                ?.setTopLeftRadius(item.radiusArray[0].dp2pxF())
                ?.setTopRightRadius(item.radiusArray[1].dp2pxF())
                ?.setBottomLeftRadius(item.radiusArray[2].dp2pxF())
                ?.setBottomRightRadius(item.radiusArray[3].dp2pxF())
                ?.intoBackground(shapeView)
        }
    }
}
