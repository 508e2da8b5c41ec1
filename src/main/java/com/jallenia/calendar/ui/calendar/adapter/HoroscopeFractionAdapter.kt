/*
 * Shows each HoroscopeFractionModel as an image only, loading its iconUrl into
 * item_horoscope_fraction's ivIcon with Glide.
 */
package com.jallenia.calendar.ui.calendar.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jallenia.base.R
import com.jallenia.calendar.databinding.ItemHoroscopeFractionBinding

class HoroscopeFractionAdapter :  BaseQuickAdapter<HoroscopeFractionModel, BaseDataBindingHolder<ItemHoroscopeFractionBinding>>(
    R.layout.item_horoscope_fraction
) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemHoroscopeFractionBinding>,
        item: HoroscopeFractionModel
    ) {
        holder.dataBinding?.apply {
            // Glide loads asynchronously and is bound to the adapter's context; no placeholder or
            // error image is set here.
            Glide.with(context)
                .load(item.iconUrl)
                .into(ivIcon)
        }
    }
}
