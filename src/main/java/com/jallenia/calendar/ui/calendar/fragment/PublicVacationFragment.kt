/*
 * Lists festival rows. lazyLoadData asks FestivalAndSolarTermViewModel to fetchPublicVacations,
 * and the observer on getPublicVacations passes each emitted list to PublicVacationAdapter, whose
 * setList replaces every row. The fragment uses the same layout as HolidaysFragment and differs
 * from it only in the LiveData and adapter.
 */
package com.jallenia.calendar.ui.calendar.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.jallenia.base.base.BaseVmDbFragment
import com.jallenia.calendar.R
import com.jallenia.calendar.databinding.FragmentFestivalSolarTermBinding
import com.jallenia.calendar.ui.calendar.adapter.PublicVacationAdapter
import com.jallenia.calendar.ui.calendar.viewmodel.FestivalAndSolarTermViewModel

/**
 * 节日: this year's remaining festivals with the days left to each.
 */
class PublicVacationFragment :
    BaseVmDbFragment<FestivalAndSolarTermViewModel, FragmentFestivalSolarTermBinding>() {

    companion object {
        /**
         * The arguments are set to an empty Bundle, and nothing is read from them here.
         */
        fun newInstance(): PublicVacationFragment {
            val fragment = PublicVacationFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    private val publicVacationAdapter by lazy { PublicVacationAdapter() }

    override fun getLayoutId(): Int = R.layout.fragment_festival_solar_term

    override fun initView() {
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mDataBinding.recyclerView.adapter = publicVacationAdapter
    }

    override fun initDataObserver() {
        mViewModel.getPublicVacations().observe(this) { list ->
            publicVacationAdapter.setList(list)
        }
    }

    override fun lazyLoadData() {
        mViewModel.fetchPublicVacations()
    }
}
