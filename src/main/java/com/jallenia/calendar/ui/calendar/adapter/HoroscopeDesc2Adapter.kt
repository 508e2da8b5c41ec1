/*
 * Binds each HoroscopeDesc2Model's name and value into item_horoscope_desc_2. This matches
 * HoroscopeDescAdapter except for the model and layout.
 */
package com.jallenia.calendar.ui.calendar.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jallenia.base.R
import com.jallenia.calendar.databinding.ItemHoroscopeDesc2Binding

class HoroscopeDesc2Adapter : BaseQuickAdapter<HoroscopeDesc2Model, BaseDataBindingHolder<ItemHoroscopeDesc2Binding>>(
    R.layout.item_horoscope_desc_2
) {
    override fun convert(holder: BaseDataBindingHolder<ItemHoroscopeDesc2Binding>, item: HoroscopeDesc2Model) {
        // Both fields are set on every bind, so recycled rows never keep stale text.
        holder.dataBinding?.apply {
            tvName.text = item.name
            tvValue.text = item.value
        }
    }
}
