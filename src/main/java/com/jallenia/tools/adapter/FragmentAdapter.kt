/*
 * Keeps fragments and their ids in two parallel lists that addFragment grows in step, and reports
 * those ids so saved pages match their items.
 */
package com.jallenia.tools.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** ViewPager2 pages added one by one, each with its own stable id. */
class FragmentAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    private val fragments = ArrayList<Fragment>()
    private val ids = ArrayList<Long>()

    /**
     * position must lie in 0..size; adding at 0 with id 7, then at 0 with id 3, gives ids [3, 7].
     */
    fun addFragment(fragment: Fragment, position: Int, id: Long) {
        fragments.add(position, fragment)
        ids.add(position, id)
        notifyItemInserted(position)
    }

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemId(position: Int): Long = ids[position]

    override fun containsItem(itemId: Long): Boolean = ids.contains(itemId)
}
