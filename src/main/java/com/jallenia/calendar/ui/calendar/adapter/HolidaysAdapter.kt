/*
 * Shows holidays grouped by year. Each outer row shows the year and hosts a nested RecyclerView
 * that lists that year's HolidaysChildModel entries through HolidaysChildAdapter. The nested
 * list's layout manager, divider and adapter are installed only on a view's first bind, with a
 * null layoutManager serving as the marker. Because of this, rebinding a recycled view does not
 * stack extra dividers, and later binds only swap the child data.
 */
package com.jallenia.calendar.ui.calendar.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jallenia.base.R
import com.jallenia.calendar.databinding.ItemHolidaysBinding
import com.didichuxing.doraemonkit.kit.toolpanel.decoration.HorizontalDividerItemDecoration
import com.jallenia.calendar.util.ColorParseUtil
import com.jallenia.calendar.util.DarkModeChecker
import com.jallenia.calendar.util.DimenUtil

class HolidaysAdapter : BaseQuickAdapter<HolidaysModel, BaseDataBindingHolder<ItemHolidaysBinding>>(
    R.layout.item_holidays
) {
    override fun convert(holder: BaseDataBindingHolder<ItemHolidaysBinding>, item: HolidaysModel) {
        holder.dataBinding?.apply {
            tvYear.text = item.year
            // The child list is set up only once per bound view
            if(rvChild.layoutManager == null) {
                // With nested scrolling turned off, the inner list does not take part in nested
                // scrolling with its parent.
                rvChild.isNestedScrollingEnabled = false
                rvChild.layoutManager = LinearLayoutManager(rvChild.context)
                // Tablets get a 10dp white gap between children; other devices get a 1dp
                // divider_color line inset by 12dp.
                if (DarkModeChecker.isTablet()) {
                    rvChild.addItemDecoration(
                        HorizontalDividerItemDecoration.Builder(rvChild.context)
                            .size(DimenUtil.dp(10))
                            .color(ColorParseUtil.parseColor("#ffffff"))
                            .build()
                    )
                }else{
                    rvChild.addItemDecoration(
                        HorizontalDividerItemDecoration.Builder(rvChild.context)
                            .size(DimenUtil.dp(1))
                            .margin(DimenUtil.dp(12))
                            .color(ColorParseUtil.getColorRes(R.color.divider_color))
                            .build()
                    )
                }
                // The adapter is created once per view and reused. On each bind the next line
                // casts it back and replaces its list with item.list, so a recycled row shows the
                // new year's entries.
                rvChild.adapter = HolidaysChildAdapter()
            }
            (rvChild.adapter as? HolidaysChildAdapter)?.setList(item.list)
        }
    }
}
