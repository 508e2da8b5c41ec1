/*
 * Shows the solar terms in a three-column vertical staggered grid. initView attaches the layout
 * manager, a 1dp #EEEEEE spacing decoration and the adapter. initDataObserver copies every list
 * emitted by getSolarTerms into that adapter. lazyLoadData only asks the view model to fetch, so
 * results reach the screen solely through the observed LiveData.
 */
package com.jallenia.calendar.ui.calendar.fragment

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.jallenia.base.base.BaseVmDbFragment
import com.jallenia.calendar.weight.SpaceItemDecoration
import com.jallenia.base.utils.dp
import com.jallenia.base.extension.toColor
import com.jallenia.calendar.R
import com.jallenia.calendar.databinding.FragmentFestivalSolarTermBinding
import com.jallenia.calendar.ui.calendar.adapter.SolarTermAdapter
import com.jallenia.calendar.ui.calendar.viewmodel.FestivalAndSolarTermViewModel

/**
 * @Description 节气
 *
 */
class SolarTermFragment : BaseVmDbFragment<FestivalAndSolarTermViewModel, FragmentFestivalSolarTermBinding>() {

    companion object {
        /**
         * The arguments Bundle stays empty because this fragment takes no parameters.
         */
        fun newInstance(): SolarTermFragment {
            val args = Bundle()
            val fragment = SolarTermFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Created lazily once, so initView attaches the same instance that the observer later fills.
     */
    private val solarTermAdapter by lazy {
        SolarTermAdapter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_festival_solar_term
    }

    override fun initView() {
        mDataBinding.apply {
            // The first argument, 3, is the span count: three columns stacked vertically.
            recyclerView.layoutManager =
                StaggeredGridLayoutManager(3, RecyclerView.VERTICAL)
            //设置分割线
            recyclerView.addItemDecoration(SpaceItemDecoration(1.dp, 1.dp, "#EEEEEE".toColor()))

            recyclerView.adapter = solarTermAdapter


        }

    }

    override fun initDataObserver() {
        mViewModel.getSolarTerms().observe(this) { datas ->
            run {
                // Each emission hands the whole list to the adapter.
                solarTermAdapter.setList(datas)
            }
        }
    }

    override fun lazyLoadData() {
        // Results do not return here; they arrive through the getSolarTerms observer set up in
        // initDataObserver.
        mViewModel.fetchSolarTerms()
    }
}
