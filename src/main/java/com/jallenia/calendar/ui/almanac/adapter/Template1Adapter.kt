/*
 * Each group row shows its icon beside a vertical nested list of terms. That list is filled by a
 * new NestedContentAdapter on every bind.
 */
package com.jallenia.calendar.ui.almanac.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.calendar.R
import com.jallenia.calendar.ui.almanac.model.AlmanacContent1ChildModel

/**
 * Template 1 groups: an icon (宜 or 忌) beside its terms.
 */
class Template1Adapter :
    BaseQuickAdapter<AlmanacContent1ChildModel, BaseViewHolder>(R.layout.item_template_1_child) {

    override fun convert(holder: BaseViewHolder, item: AlmanacContent1ChildModel) {
        holder.setImageResource(R.id.iv_icon, item.iconRes)
        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
        // The layout manager is set once per recycled view. Nested scrolling is turned off so the
        // inner list does not scroll on its own.
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.isNestedScrollingEnabled = false
        }
        // A fresh adapter on each bind means the nested list never shows the previous group's
        // terms.
        val adapter = NestedContentAdapter()
        recyclerView.adapter = adapter
        adapter.setList(item.list)
    }
}
