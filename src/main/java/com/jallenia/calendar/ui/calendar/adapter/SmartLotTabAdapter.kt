/*
 * Shows each SmartLotTabModel as a tab whose text and shape fill depend on its select flag.
 */
package com.jallenia.calendar.ui.calendar.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jallenia.calendar.R
import com.jallenia.calendar.databinding.ItemSmartLotTabBinding
import com.jallenia.calendar.util.ColorParseUtil

/**
 * 智能解签类型
 */
class SmartLotTabAdapter :
    BaseQuickAdapter<SmartLotTabModel, BaseDataBindingHolder<ItemSmartLotTabBinding>>(R.layout.item_smart_lot_tab) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemSmartLotTabBinding>,
        item: SmartLotTabModel
    ) {
        holder.dataBinding?.let {

            it.nameView.text = item.content
            // Selected tabs use one text color and unselected tabs another; both branches set a
            // color, so recycled rows are always repainted.
            it.nameView.setTextColor(ColorParseUtil.parseColor(if (item.select) "#FFEAA6" else "#EF7360"))

            // The rebuilt shape is applied only when the view exposes a shapeBuilder; otherwise
            // the fill stays as it was.
            it.nameView.shapeBuilder?.solidColor(
                ColorParseUtil.parseColor(
                    if (item.select) "#ED9066" else "#AC302E"
                )
            )
                ?.applyTo(it.nameView)


        }

    }
}
