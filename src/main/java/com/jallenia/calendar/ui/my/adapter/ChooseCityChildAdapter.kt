/*
 * Fills each place cell of the nested city grid with the place name. Click handling is attached by
 * ChooseCityAdapter, not here.
 */
package com.jallenia.calendar.ui.my.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jallenia.base.data.model.Place
import com.jallenia.calendar.R
import com.jallenia.calendar.databinding.ItemChooseCityChildBinding

class ChooseCityChildAdapter :
    BaseQuickAdapter<Place, BaseDataBindingHolder<ItemChooseCityChildBinding>>(R.layout.item_choose_city_child) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemChooseCityChildBinding>,
        item: Place,
    ) {
        // When dataBinding is null, the cell is left unbound.
        holder.dataBinding?.apply {
            nameView.text = item.name
        }
    }
}
