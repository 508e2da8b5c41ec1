/*
 * Binds payment-option rows for a dialog and tracks one selected row by index, starting at 0. A
 * row gets one solid background color when its layout position equals that index and another color
 * otherwise. setSelectedPosition rebinds every row so the highlight moves, and getSelectedItem
 * reads the item at that same index.
 */
package com.jallenia.calendar.ui.my.adapter

import android.annotation.SuppressLint
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jallenia.base.extension.toColor
import com.jallenia.calendar.R
import com.jallenia.calendar.databinding.ItemVipPayDialogBinding

@SuppressLint("NotifyDataSetChanged")
class VipPayDialogAdapter : BaseQuickAdapter<VipPayModel, BaseDataBindingHolder<ItemVipPayDialogBinding>>(
    R.layout.item_vip_pay_dialog) {

    private var selectedPosition = 0

    override fun convert(holder: BaseDataBindingHolder<ItemVipPayDialogBinding>, item: VipPayModel) {

        holder.dataBinding?.run {

            Glide.with(context).load(item.iconUrl).into(holder.dataBinding?.ivIcon!!)
            holder.dataBinding?.tvName?.text = item.name


            // Each branch sets a color, so a recycled row never keeps a highlight from its earlier
            // position.
            if (selectedPosition == holder.layoutPosition) {
                holder.dataBinding?.llContainer?.shapeBuilder?.setSolidColor("#FF28C445".toColor())?.into(
                    holder.dataBinding?.llContainer!!)
            } else {
                holder.dataBinding?.llContainer?.shapeBuilder?.setSolidColor("#FFE6E6E6".toColor())?.into(
                    holder.dataBinding?.llContainer!!)
            }
        }
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    /**
     * Reads data directly by the stored index, so an empty list throws here.
     */
    fun getSelectedItem(): VipPayModel {
        return data[selectedPosition]
    }
}
