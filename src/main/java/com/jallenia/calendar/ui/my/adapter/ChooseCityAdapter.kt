/*
 * Binds each city group row: a title plus a nested four-column staggered grid of places, whose
 * cells are drawn by ChooseCityChildAdapter. A tap on a place goes from the child adapter's click
 * listener to ChooseCityActivity.onPlaceSelected. The nested grid is built once per view holder,
 * and later binds only swap its list.
 */
package com.jallenia.calendar.ui.my.adapter

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jallenia.calendar.R
import com.jallenia.calendar.databinding.ItemChooseCityBinding
import com.jallenia.calendar.ui.my.activity.ChooseCityActivity
import com.jallenia.calendar.view.decoration.GridDividerItemDecoration
import com.jallenia.calendar.extension.dp2px

class ChooseCityAdapter(private val listener: ChooseCityActivity) :
    BaseQuickAdapter<ChooseCityModel, BaseDataBindingHolder<ItemChooseCityBinding>>(
        R.layout.item_choose_city,
    ) {
        override fun convert(
            holder: BaseDataBindingHolder<ItemChooseCityBinding>,
            item: ChooseCityModel,
        ) {
            holder.dataBinding?.apply {
                titleView.text = item.title
                cityRecycler.apply {
                    // A null layout manager marks a holder that was never set up. Recycled holders
                    // skip this block, so the divider decoration is not added again on each
                    // rebind.
                    if (layoutManager == null) {
                        isNestedScrollingEnabled = false
                        layoutManager =
                            StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
                        addItemDecoration(
                            GridDividerItemDecoration(
                                14.dp2px(),
                                18.dp2px(),
                                0,
                            ),
                        )
                        val adapter = ChooseCityChildAdapter()
                        this.adapter = adapter
                        // The listener reads the child adapter's current data, so it stays correct
                        // after setList replaces the list. A stale position outside the list is
                        // dropped by getOrNull.
                        adapter.setOnItemClickListener { _, _, position ->
                            adapter.data.getOrNull(position)
                                ?.let { listener.onPlaceSelected(it) }
                        }
                    }
                    (cityRecycler.adapter as? ChooseCityChildAdapter)?.setList(item.list)
                }
            }
        }
    }
