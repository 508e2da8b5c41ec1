/*
 * Pages the article tabs: position 2, the 运势 tab, gets a YunShiFragment, every other position an
 * ArticleListFragment for its CATEGORIES name.
 */
package com.jallenia.tools.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.jallenia.tools.fragment.ArticleListFragment
import com.jallenia.tools.fragment.YunShiFragment

/** The five article tabs in tab order: 婚恋, 明星, 运势, 事业, 其他. */
class ArticleViewPageAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = CATEGORIES.size

    override fun getItem(position: Int): Fragment {
        return if (position == 2) YunShiFragment() else ArticleListFragment.newInstance(CATEGORIES[position])
    }

    companion object {
        /**
         * Order fixes position: these names are the category values ArticleListFragment sends, and
         * index 2 must stay 运势 for getItem's check.
         */
        val CATEGORIES = arrayOf("婚恋", "明星", "运势", "事业", "其他")
    }
}
