/*
 * Binds each SmartLotRecordModel to a row from item_smart_lot_record, writing its index, time and
 * qian strings into three text views.
 */
package com.jallenia.calendar.ui.calendar.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jallenia.calendar.R
import com.jallenia.calendar.databinding.ItemSmartLotRecordBinding

/**
 * 解签记录
 */
class SmartLotRecordAdapter :
    BaseQuickAdapter<SmartLotRecordModel, BaseDataBindingHolder<ItemSmartLotRecordBinding>>(R.layout.item_smart_lot_record) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemSmartLotRecordBinding>,
        item: SmartLotRecordModel
    ) {
        // Every field is written on each bind, so a recycled row never shows an earlier record's
        // text.
        holder.dataBinding?.let {
            it.indexView.text = item.index
            it.timeView.text = item.time
            it.qianView.text = item.qian
        }

    }
}
