/*
 * Lists VIP packages with single selection. The row whose layout position equals selectedPosition
 * gets a #AF7438 stroke, and the others get a transparent one. setSelectedPosition redraws all
 * rows, and getSelectedItem reads the chosen package from data.
 */
package com.jallenia.calendar.ui.my.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jallenia.calendar.R
import com.jallenia.calendar.databinding.ItemVipComboBinding
import com.jallenia.calendar.util.parseColor

@SuppressLint("NotifyDataSetChanged")
class VipComboAdapter() :
    BaseQuickAdapter<VipComboModel, BaseDataBindingHolder<ItemVipComboBinding>>(R.layout.item_vip_combo) {
    // 选中的 position
    private var selectedPosition: Int = 0

    override fun convert(
        holder: BaseDataBindingHolder<ItemVipComboBinding>,
        item: VipComboModel,
    ) {
        holder.dataBinding?.apply {
            nameView.text = item.name
            valueView.text = item.value
            subTitleView.text = item.subTitle

            shapeView.shapeBuilder
                ?.setStrokeColor(if (selectedPosition == holder.layoutPosition) "#AF7438".parseColor() else Color.TRANSPARENT)
                ?.intoBackground(shapeView)
        }
    }

    /**
     * 设置选中的条目，刷新 RecyclerView 的数据
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // A full refresh is needed because both the previously selected row and the new one must
        // change stroke. For example, moving from 0 to 2 clears row 0 and outlines row 2.
        notifyDataSetChanged()
    }

    /**
     * 获取当前选中的条目
     */
    fun getSelectedItem(): VipComboModel {
        // selectedPosition starts at 0, so before any selection this returns the first package.
        // data must hold an element at selectedPosition.
        return data[selectedPosition]
    }
}
