/*
 * Shows public vacations grouped by year. Each outer row sets the year and fills a nested
 * RecyclerView with the year's PublicVacationChildModel list through PublicVacationChildAdapter.
 * Setup of the nested list runs only when its layoutManager is still null, so recycled views keep
 * a single divider decoration. The divider style depends on the device type, checked in a fixed
 * order: tablet first, then fold screen, then everything else.
 */
package com.jallenia.calendar.ui.calendar.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jallenia.base.R
import com.jallenia.calendar.databinding.ItemPublicVacationBinding
import com.didichuxing.doraemonkit.kit.toolpanel.decoration.HorizontalDividerItemDecoration
import com.jallenia.calendar.util.ColorParseUtil
import com.jallenia.calendar.util.DarkModeChecker
import com.jallenia.calendar.util.DimenUtil

class PublicVacationAdapter : BaseQuickAdapter<PublicVacationModel, BaseDataBindingHolder<ItemPublicVacationBinding>>(
    R.layout.item_public_vacation
) {
    override fun convert(holder: BaseDataBindingHolder<ItemPublicVacationBinding>, item: PublicVacationModel) {
        holder.dataBinding?.apply {
            tvYear.text = item.year
            // The child list is set up only once per bound view
            if(rvChild.layoutManager == null) {
                // Nested scrolling is off, so the inner list does not take part in nested
                // scrolling with the outer list.
                rvChild.isNestedScrollingEnabled = false
                rvChild.layoutManager = LinearLayoutManager(rvChild.context)
                // Tablet is checked first, so a device that counts as both tablet and fold screen
                // gets the 10dp white gap.
                if (DarkModeChecker.isTablet()) {
                    rvChild.addItemDecoration(
                        HorizontalDividerItemDecoration.Builder(rvChild.context)
                            .size(DimenUtil.dp(10))
                            .color(ColorParseUtil.parseColor("#ffffff"))
                            .build()
                    )
                }else if(DarkModeChecker.isFoldScreen()){
                    // Fold screens get a 10dp transparent spacer inset by 12dp, which separates
                    // items without a visible line.
                    rvChild.addItemDecoration(
                        HorizontalDividerItemDecoration.Builder(rvChild.context)
                            .size(DimenUtil.dp(10))
                            .margin(DimenUtil.dp(12))
                            .color(ColorParseUtil.getColorRes(R.color.transparent))
                            .build()
                    )
                }else{
                    // All other devices get a 1dp divier-coloured line inset by 12dp.
                    rvChild.addItemDecoration(
                        HorizontalDividerItemDecoration.Builder(rvChild.context)
                            .size(DimenUtil.dp(1))
                            .margin(DimenUtil.dp(12))
                            .color(ColorParseUtil.getColorRes(R.color.divier))
                            .build()
                    )
                }
                // The adapter is installed once; every bind then pushes item.list into it through
                // the cast on the next line, replacing the previous year's entries.
                rvChild.adapter = PublicVacationChildAdapter()
            }
            (rvChild.adapter as? PublicVacationChildAdapter)?.setList(item.list)
        }
    }
}
