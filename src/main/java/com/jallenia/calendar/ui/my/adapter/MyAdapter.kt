/*
 * Binds each section of a menu: an optional title, an optional more button and a nested
 * four-column staggered grid filled by MyChildAdapter. Both kinds of click go to the
 * MyItemClickListener passed in. The more button passes the whole section, and a grid cell passes
 * its MyItemModel.
 */
package com.jallenia.calendar.ui.my.adapter

import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jallenia.calendar.R
import com.jallenia.calendar.databinding.ItemMyBinding
import com.jallenia.calendar.view.decoration.GridSpacingItemDecoration
import com.jallenia.calendar.extension.dp2px

class MyAdapter(private val fragment: MyItemClickListener) :
    BaseQuickAdapter<MyItemListModel, BaseDataBindingHolder<ItemMyBinding>>(R.layout.item_my) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemMyBinding>,
        item: MyItemListModel,
    ) {
        holder.dataBinding?.apply {
            moreView.visibility = if (item.showMore) View.VISIBLE else View.GONE
            // An empty title hides the title view as GONE, so no blank row space remains.
            titleView.visibility = if (item.title.isNotEmpty()) View.VISIBLE else View.GONE
            titleView.text = item.title

            // This is set on every bind, so a recycled holder reports the section it now shows,
            // not an earlier one.
            moreView.setOnClickListener {
                fragment.onListItemClick(item)
            }
            childRecycler.apply {
                // Setup runs only on a holder's first bind. Later binds reuse the grid and only
                // replace its list, so spacing decorations do not pile up.
                if (layoutManager == null) {
                    isNestedScrollingEnabled = false
                    layoutManager =
                        StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
                    addItemDecoration(GridSpacingItemDecoration(4, 12.dp2px(), false, false))
                    val adapter = MyChildAdapter()
                    this.adapter = adapter
                    adapter.setOnItemClickListener { _, _, position ->
                        adapter.data.getOrNull(position)?.let { fragment.onItemClick(it) }
                    }
                }
                (childRecycler.adapter as? MyChildAdapter)?.setList(item.list)
            }
        }
    }
}
