/*
 * Lists holiday rows. lazyLoadData asks FestivalAndSolarTermViewModel to fetchHolidays, and the
 * observer on getHolidays hands each emitted list to HolidaysAdapter, whose setList replaces all
 * rows. The fragment shares fragment_festival_solar_term with PublicVacationFragment and differs
 * from it only in the LiveData and adapter it uses.
 */
package com.jallenia.calendar.ui.calendar.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.jallenia.base.base.BaseVmDbFragment
import com.jallenia.calendar.R
import com.jallenia.calendar.databinding.FragmentFestivalSolarTermBinding
import com.jallenia.calendar.ui.calendar.adapter.HolidaysAdapter
import com.jallenia.calendar.ui.calendar.viewmodel.FestivalAndSolarTermViewModel

/**
 * 节假日: this year's public holidays with their make-up work days.
 */
class HolidaysFragment :
    BaseVmDbFragment<FestivalAndSolarTermViewModel, FragmentFestivalSolarTermBinding>() {

    companion object {
        /**
         * The arguments are set to an empty Bundle, and this class reads nothing from them.
         */
        fun newInstance(): HolidaysFragment {
            val fragment = HolidaysFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    private val holidaysAdapter by lazy { HolidaysAdapter() }

    override fun getLayoutId(): Int = R.layout.fragment_festival_solar_term

    override fun initView() {
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mDataBinding.recyclerView.adapter = holidaysAdapter
    }

    override fun initDataObserver() {
        mViewModel.getHolidays().observe(this) { list ->
            holidaysAdapter.setList(list)
        }
    }

    override fun lazyLoadData() {
        mViewModel.fetchHolidays()
    }
}
