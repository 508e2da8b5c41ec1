/*
 * Shows the 宜 or 忌 categories as headers, each over a four-column grid of matters taken from the
 * children list at the same index. Fold state is a set of folded group positions shared by all
 * rows. A header tap toggles its position and rebinds that row. A matter tap opens the details
 * screen with the matter and whether it is 宜.
 */
package com.jallenia.calendar.ui.almanac.adapter

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.data.bean.ExpandGroupData
import com.jallenia.calendar.R
import com.jallenia.calendar.ui.almanac.activity.ShouldAvoidDetailsActivity

/**
 * 宜 (type 0) or 忌 (type 1) categories, each a header and a grid of matters that folds on a header
 * tap. A matter opens the days that suit it (ShouldAvoidDetailsActivity).
 */
class TabooExpandAdapter(
    layoutResId: Int,
    private val type: Int,
    groups: List<ExpandGroupData>,
    private val children: List<List<String>>
) : BaseQuickAdapter<ExpandGroupData, BaseViewHolder>(layoutResId, groups.toMutableList()) {

    /**
     * A position missing from the set is expanded, so every group starts open.
     */
    private val folded = HashSet<Int>()

    override fun convert(holder: BaseViewHolder, item: ExpandGroupData) {
        // Subtracting headerLayoutCount turns the adapter position into an index of groups and
        // children. With one header, the row at adapter position 3 is group 2.
        val position = holder.bindingAdapterPosition - headerLayoutCount
        holder.setText(R.id.tv_title, item.title)
        holder.setImageResource(R.id.iv_icon, item.icon)
        val expanded = position !in folded
        holder.getView<View>(R.id.iv_arrow).rotation = if (expanded) 90f else 0f
        val childList = holder.getView<RecyclerView>(R.id.rv_children)
        childList.visibility = if (expanded) View.VISIBLE else View.GONE
        if (childList.layoutManager == null) {
            // The layout manager is set once per view; later binds reuse it.
            childList.layoutManager = GridLayoutManager(context, 4)
            childList.isNestedScrollingEnabled = false
        }
        // A group with no entry in children gets an empty grid instead of failing.
        val childAdapter = ChildAdapter(children.getOrNull(position).orEmpty().toMutableList())
        childAdapter.setOnItemClickListener { _, _, index -> openDetails(childAdapter.data[index]) }
        childList.adapter = childAdapter
        holder.getView<View>(R.id.ll_header).setOnClickListener {
            // remove returns false when the group was expanded, so the position is added. One tap
            // folds the group, the next unfolds it.
            if (!folded.remove(position)) folded.add(position)
            // The header count is added back to reach this row's adapter position.
            notifyItemChanged(position + headerLayoutCount)
        }
    }

    private fun openDetails(key: String) {
        val intent = Intent(context, ShouldAvoidDetailsActivity::class.java)
        intent.putExtra("key", key)
        // Type 0 sends isYi true; any other type sends false.
        intent.putExtra("isYi", type == 0)
        context.startActivity(intent)
    }

    private class ChildAdapter(list: MutableList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_taboo_child, list) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.getView<TextView>(R.id.tv_name).text = item
        }
    }
}
