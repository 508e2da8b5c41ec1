/*
 * Hosts three tab buttons over one container. Tapping a tab marks it selected and swaps the
 * container to that tab's page. Each page fragment is created the first time its tab is selected
 * and kept in an array, so returning to a tab reuses the same instance.
 */
package com.jallenia.calendar.ui.calendar.activity

import android.view.View
import androidx.fragment.app.Fragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.R
import com.jallenia.calendar.databinding.ActivityFestivalAndSolarTermBinding
import com.jallenia.calendar.ui.calendar.fragment.HolidaysFragment
import com.jallenia.calendar.ui.calendar.fragment.PublicVacationFragment
import com.jallenia.calendar.ui.calendar.fragment.SolarTermFragment

/**
 * 节日 / 节气 / 节假日: three tabs, each one page fragment.
 */
class FestivalAndSolarTermActivity :
    AdBaseActivity<BaseViewModel<*>, ActivityFestivalAndSolarTermBinding>() {

    /**
     * One slot per tab index, null until that tab is first opened.
     */
    private val pages = arrayOfNulls<Fragment>(3)

    override fun getLayoutId(): Int = R.layout.activity_festival_and_solar_term

    override fun isFitsSystemWindows(): Boolean = false

    override fun getStatusBarView(): View = mDataBinding.vStatusBar

    override fun initDataObserver() {
    }

    override fun initView() {
        mDataBinding.ivBack.setOnClickListener { finish() }
        val tabs = listOf(mDataBinding.tvFestival, mDataBinding.tvSolarTerm, mDataBinding.tvHoliday)
        tabs.forEachIndexed { index, tab ->
            tab.setOnClickListener { selectTab(index) }
        }
        // The first tab is selected whenever initView runs.
        selectTab(0)
    }

    private fun selectTab(index: Int) {
        val tabs = listOf(mDataBinding.tvFestival, mDataBinding.tvSolarTerm, mDataBinding.tvHoliday)
        tabs.forEachIndexed { i, tab -> tab.isSelected = i == index }
        // Index 0 creates PublicVacationFragment, 1 creates SolarTermFragment and any other index
        // creates HolidaysFragment; the new fragment is stored in its slot before use.
        val page = pages[index] ?: when (index) {
            0 -> PublicVacationFragment.newInstance()
            1 -> SolarTermFragment.newInstance()
            else -> HolidaysFragment.newInstance()
        }.also { pages[index] = it }
        // replace removes whichever page was showing, so only one page is attached at a time;
        // commit is carried out asynchronously.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, page)
            .commit()
    }
}
