/*
 * Lists payment methods with single selection. Each row shows an icon from a URL, a name and a
 * check image that Glide loads from icon_pay_select for the row at selectedPosition and from
 * icon_pay_unselect for the others.
 */
package com.jallenia.calendar.ui.my.adapter

import android.annotation.SuppressLint
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jallenia.calendar.R
import com.jallenia.calendar.databinding.ItemVipPayBinding

@SuppressLint("NotifyDataSetChanged")
class VipPayAdapter() :
    BaseQuickAdapter<VipPayModel, BaseDataBindingHolder<ItemVipPayBinding>>(R.layout.item_vip_pay) {
    /**
     * Starts at 0, so the first payment method is shown as checked until setSelectedPosition is
     * called.
     */
    private var selectedPosition: Int = 0

    override fun convert(
        holder: BaseDataBindingHolder<ItemVipPayBinding>,
        item: VipPayModel,
    ) {
        holder.dataBinding?.apply {
            Glide
                .with(context)
                .load(item.iconUrl)
                .into(iconView)

            nameView.text = item.name

            Glide.with(context)
                .load(if (selectedPosition == holder.layoutPosition) R.drawable.icon_pay_select else R.drawable.icon_pay_unselect)
                .into(checkView)
        }
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged() // 刷新列表
    }

    /**
     * 获取当前选中的条目
     */
    fun getSelectedItem(): VipPayModel {
        // data must hold an element at selectedPosition.
        return data[selectedPosition]
    }
}
