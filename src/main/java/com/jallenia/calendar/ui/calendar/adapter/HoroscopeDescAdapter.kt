/*
 * Binds each HoroscopeDescModel's name and value into item_horoscope_desc with plain text
 * assignment.
 */
package com.jallenia.calendar.ui.calendar.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jallenia.base.R
import com.jallenia.calendar.databinding.ItemHoroscopeDescBinding

class HoroscopeDescAdapter : BaseQuickAdapter<HoroscopeDescModel, BaseDataBindingHolder<ItemHoroscopeDescBinding>>(
    R.layout.item_horoscope_desc
) {
    override fun convert(holder: BaseDataBindingHolder<ItemHoroscopeDescBinding>, item: HoroscopeDescModel) {
        // If dataBinding is null the holder is skipped and nothing is set.
        holder.dataBinding?.apply {
            tvName.text = item.name
            tvValue.text = item.value
        }
    }
}
