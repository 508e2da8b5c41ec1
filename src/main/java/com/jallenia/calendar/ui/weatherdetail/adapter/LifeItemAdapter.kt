/*
 * Binds a life-index entry as a key-value pair and adds a colon after the key; the layout comes
 * from the caller and must contain tv_key and tv_value.
 */
package com.jallenia.calendar.ui.weatherdetail.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.ad.R
import com.jallenia.base.data.bean.LifeIndexDetailBean

class LifeItemAdapter(layoutResId: Int, listData:MutableList<LifeIndexDetailBean.IndexListItem>?) :
    BaseQuickAdapter<LifeIndexDetailBean.IndexListItem, BaseViewHolder>(layoutResId, listData) {
    override fun convert(holder: BaseViewHolder, item: LifeIndexDetailBean.IndexListItem) {
        holder.setText(R.id.tv_key,"${item.key}:").setText(R.id.tv_value,item.value)
    }
}
