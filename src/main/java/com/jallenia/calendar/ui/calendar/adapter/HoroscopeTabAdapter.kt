/*
 * Binds horoscope tabs, showing each HoroscopeTabModel's name and marking the tab whose select
 * flag is true. That tab gets a visible indicator and the shape_f5f3ef background; the others get
 * shape_white.
 */
package com.jallenia.calendar.ui.calendar.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jallenia.base.R
import com.jallenia.calendar.databinding.ItemHoroscopeTabBinding

class HoroscopeTabAdapter : BaseQuickAdapter<HoroscopeTabModel, BaseDataBindingHolder<ItemHoroscopeTabBinding>>(
    R.layout.item_horoscope_tab
) {
    override fun convert(holder: BaseDataBindingHolder<ItemHoroscopeTabBinding>, item: HoroscopeTabModel) {
        holder.dataBinding?.apply {
            tvName.text = item.name
            // INVISIBLE rather than GONE keeps the indicator's space, so tabs keep the same layout
            // whether selected or not.
            viewIndicator.visibility = if (item.select) View.VISIBLE else View.INVISIBLE
            // Both branches set a background, so a recycled selected view is reset when it is
            // rebound as unselected.
            if (item.select) {
                viewBg.setBackgroundResource(R.drawable.shape_f5f3ef)
            } else {
                viewBg.setBackgroundResource(R.drawable.shape_white)
            }
        }
    }
}
