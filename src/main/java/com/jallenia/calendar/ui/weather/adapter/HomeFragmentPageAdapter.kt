package com.jallenia.calendar.ui.weather.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 首页Fragment的pageAdapter
 */
class HomeFragmentPageAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle, fragmentList: MutableList<Fragment>) : FragmentStateAdapter(fragmentManager, lifecycle) {

    var fragments = fragmentList
        private set
    /**
     * Ids are fragment hash codes, the same value getItemId returns. ViewPager2 uses them to keep
     * or drop saved fragment state.
     */
    private val fragmentIds = fragmentList.mapTo(ArrayList<Long>()) { it.hashCode().toLong() }

    /**
     * The new list's ids are added to the ids already recorded.
     */
    fun setFragments(fragments: MutableList<Fragment>) {
        this.fragments = fragments
        for (fragment in fragments) {
            fragmentIds.add(fragment.hashCode().toLong())
        }
        notifyDataSetChanged()
    }

    fun addFragmentAt(fragment: Fragment, index: Int) {
        fragments.add(index, fragment)
        fragmentIds.add(fragment.hashCode().toLong())
        notifyDataSetChanged()
    }

    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
        fragmentIds.add(fragment.hashCode().toLong())
        // Only the appended slot is announced. addFragmentAt rebinds everything because later
        // positions shift.
        notifyItemInserted(fragments.size - 1)
    }

    fun clear() {
        fragments.clear()
        fragmentIds.clear()
        notifyDataSetChanged()
    }

    /**
     * ViewPager2 asks this whether a fragment it saved still belongs to the adapter.
     */
    override fun containsItem(itemId: Long): Boolean {
        return fragmentIds.contains(itemId)
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun getItemId(position: Int): Long {
        return fragments[position].hashCode().toLong()
    }
    /**
     * Fragments not currently held are ignored.
     */
    fun removeFragments(fragments:List<Fragment>) {
        for (fragment in fragments) {
            if (this.fragments.contains(fragment)) {
                val index: Int = this.fragments.indexOf(fragment)
                this.fragments.remove(fragment)
                fragmentIds.remove(fragment.hashCode().toLong())
            }
        }
        notifyDataSetChanged()
    }
}
