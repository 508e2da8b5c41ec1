/*
 * Binds list rows of JPCSListModel items: Glide loads the icon from iconUrl, and the title, usage
 * count and button text are copied into their text views.
 */
package com.jallenia.calendar.ui.almanac.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jallenia.calendar.R
import com.jallenia.calendar.data.model.JPCSListModel
import com.jallenia.calendar.databinding.ItemJpcsListBinding

class JPCSListAdapter :
    BaseQuickAdapter<JPCSListModel, BaseDataBindingHolder<ItemJpcsListBinding>>(R.layout.item_jpcs_list) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemJpcsListBinding>, item: JPCSListModel
    ) {
        holder.dataBinding?.apply {
            Glide.with(imageView).load(item.iconUrl).into(imageView)
            titleView.text = item.title
            // countUse is shown as given, with no formatting applied here.
            countView.text = item.countUse
            textView.text = item.buttonText
        }

    }

}
