/*
 * Renders the JiemengGroup section list as a two-type adapter. Type 1 rows show a header with a
 * name-based icon, a more link and a nested keyword grid, and the row at position 0 can also host
 * the native ad held in adFeed. Type 2 rows show a four-column grid of the groups passed to
 * setData. Keyword and group taps from both nested adapters go to the single OnGroupListener, so
 * setData and setOnGroupListener must run before those rows are bound.
 */
package com.jallenia.calendar.ui.almanac.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.ad.R
import com.jallenia.base.data.model.JiemengGroup
import com.jallenia.base.data.model.JiemengKeyword
import com.jallenia.base.util.ViewUtil

class JiemengGroupAdapter(list: MutableList<JiemengGroup>?) : BaseMultiItemQuickAdapter<JiemengGroup, BaseViewHolder>(list) {

    interface OnGroupListener {
        fun onKeywordClick(keyword: JiemengKeyword)

        fun onGroupClick(group: JiemengGroup)
    }

    private var listener: OnGroupListener? = null
    /**
     * The ad shown at position 0; its expressView is moved into that row on each bind.
     */
    var adFeed: GMNativeAd? = null
    /**
     * Source for the type 2 grid; it starts empty, so a grid row bound before setData shows no
     * tiles.
     */
    private var groups = mutableListOf<JiemengGroup>()

    init {
        // Item types come from each JiemengGroup's itemType; convert leaves rows of any other type
        // unbound.
        addItemType(1, R.layout.item_jiemeng_group)
        addItemType(2, R.layout.item_jiemeng_group_grid)
    }

    /**
     * This does not notify the list; the row at position 0 drops the ad only when it is next
     * bound.
     */
    fun clearAd() {
        adFeed = null
    }

    fun setData(list: MutableList<JiemengGroup>) {
        // Stores the caller's list reference, so later changes to that list reach grid rows bound
        // afterwards.
        groups = list
    }

    fun setOnGroupListener(listener: OnGroupListener) {
        this.listener = listener
    }

    fun bindGroupGrid(holder: BaseViewHolder) {
        // A new nested adapter is built on every bind, so the grid reflects the current groups
        // list.
        val adapter = JiemengGroup2Adapter(groups)
        adapter.setOnGroupClickListener(object : JiemengGroup2Adapter.OnGroupClickListener {
            override fun onGroupClick(item: JiemengGroup) {
                listener?.onGroupClick(item)
            }

        })
        val recyclerView = holder.getView<RecyclerView>(R.id.rv_group)
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        recyclerView.adapter = adapter
    }

    fun bindGroupItem(holder: BaseViewHolder, item: JiemengGroup) {
        holder.setText(R.id.tv_name, item.name)
        val llAd = holder.getView<LinearLayout>(R.id.ll_ad_content)
        // Only position 0 can carry the ad. Other rows just hide the container and leave any ad
        // view inside it. That view stays there until position 0 rebinds and passes it to
        // ViewUtil.removeFromParent before addView.
        if (holder.bindingAdapterPosition == 0) {
            if (adFeed != null) {
                llAd.removeAllViews()
                // Android throws IllegalStateException when a view that already has a parent is
                // added, so the express view goes through ViewUtil.removeFromParent first.
                ViewUtil.removeFromParent(adFeed!!.expressView)
                llAd.addView(adFeed!!.expressView)
                ViewUtil.show(llAd)
            } else {
                llAd.removeAllViews()
                llAd.visibility = View.GONE
            }
        } else {
            llAd.visibility = View.GONE
        }
        // The 热门解梦 section hides its more link; every other section shows one that reports
        // onGroupClick.
        if (item.name == "热门解梦") {
            holder.getView<TextView>(R.id.tv_more).visibility = View.GONE
        } else {
            holder.getView<TextView>(R.id.tv_more).visibility = View.VISIBLE
        }
        // This icon set differs from JiemengGroup2Adapter's tab icons; unknown names share
        // ic_jiemeng_group_0 with 热门解梦.
        when (item.name) {
            "自然" -> {
                holder.setImageResource(R.id.iv_icon, R.drawable.ic_jiemeng_group_8)
            }

            "鬼神" -> {
                holder.setImageResource(R.id.iv_icon, R.drawable.ic_jiemeng_group_4)
            }

            "活动" -> {
                holder.setImageResource(R.id.iv_icon, R.drawable.ic_jiemeng_group_7)
            }

            "动物" -> {
                holder.setImageResource(R.id.iv_icon, R.drawable.ic_jiemeng_group_2)
            }

            "植物" -> {
                holder.setImageResource(R.id.iv_icon, R.drawable.ic_jiemeng_group_10)
            }

            "物品" -> {
                holder.setImageResource(R.id.iv_icon, R.drawable.ic_jiemeng_group_6)
            }

            "生活" -> {
                holder.setImageResource(R.id.iv_icon, R.drawable.ic_jiemeng_group_5)
            }

            "建筑" -> {
                holder.setImageResource(R.id.iv_icon, R.drawable.ic_jiemeng_group_3)
            }

            "孕妇解梦" -> {
                holder.setImageResource(R.id.iv_icon, R.drawable.ic_jiemeng_group_9)
            }

            "梦的百科" -> {
                holder.setImageResource(R.id.iv_icon, R.drawable.ic_jiemeng_group_1)
            }

            "热门解梦" -> {
                holder.setImageResource(R.id.iv_icon, R.drawable.ic_jiemeng_group_0)
            }

            "人物" -> {
                holder.setImageResource(R.id.iv_icon, R.drawable.ic_jiemeng_group_11)
            }

            "其他" -> {
                holder.setImageResource(R.id.iv_icon, R.drawable.ic_jiemeng_group_12)
            }

            else -> {
                holder.setImageResource(R.id.iv_icon, R.drawable.ic_jiemeng_group_0)
            }
        }
        val adapter = JiemengKeywordAdapter(item.keywordList)
        adapter.setOnKeywordClickListener(object : JiemengKeywordAdapter.OnKeywordClickListener {
            override fun onKeywordClick(item: JiemengKeyword) {
                listener?.onKeywordClick(item)
            }

        })
        holder.getView<TextView>(R.id.tv_more).setOnClickListener {
            listener?.onGroupClick(item)
        }
        val recyclerView = holder.getView<RecyclerView>(R.id.rv_keyword)
        // These two sections use two keyword columns, and every other section uses three.
        if (item.name == "孕妇解梦" || item.name == "梦的百科") {
            recyclerView.layoutManager = GridLayoutManager(context, 2)
        } else {
            recyclerView.layoutManager = GridLayoutManager(context, 3)
        }
        recyclerView.adapter = adapter
    }

    override fun convert(holder: BaseViewHolder, item: JiemengGroup) {
        when (item.itemType) {
            1 -> {
                bindGroupItem(holder, item)
            }
            2 -> {
                bindGroupGrid(holder)
            }
        }
    }

}
