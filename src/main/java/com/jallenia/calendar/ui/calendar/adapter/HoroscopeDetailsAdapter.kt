/*
 * Binds HoroscopeDetailsModel title and content into item_horoscope_details. It also gives each
 * row a decorative background that depends on the row's position in the list rather than on the
 * item's data.
 */
package com.jallenia.calendar.ui.calendar.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jallenia.base.R
import com.jallenia.calendar.databinding.ItemHoroscopeDetailsBinding

class HoroscopeDetailsAdapter :  BaseQuickAdapter<HoroscopeDetailsModel, BaseDataBindingHolder<ItemHoroscopeDetailsBinding>>(
    R.layout.item_horoscope_details
) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemHoroscopeDetailsBinding>,
        item: HoroscopeDetailsModel
    ) {
        holder.dataBinding?.apply {
            tvTitle.text = item.title
            tvContent.text = item.content
            // Positions 0 to 3 map to horoscope_01 through horoscope_04. Any later position falls
            // back to horoscope_01; position 5, for example, gets horoscope_01, so the sequence
            // does not cycle.
            when (holder.layoutPosition) {
                0 -> {
                    viewBg.setBackgroundResource(R.drawable.horoscope_01)
                }
                1 -> {
                    viewBg.setBackgroundResource(R.drawable.horoscope_02)
                }
                2 -> {
                    viewBg.setBackgroundResource(R.drawable.horoscope_03)
                }
                3 -> {
                    viewBg.setBackgroundResource(R.drawable.horoscope_04)
                }
                else -> {
                    viewBg.setBackgroundResource(R.drawable.horoscope_01)
                }
            }
        }
    }
}
