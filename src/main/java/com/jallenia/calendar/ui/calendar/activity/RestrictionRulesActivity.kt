/*
 * Shows a city's traffic restriction rules. loadData reads the TrafficRestrictionResult passed
 * under "trafficRestriction_data" and hands it to CalendarViewModel.loadRules. The observer on the
 * rules LiveData then fills the title, date and RestrictionRulesAdapter list, rewriting every view
 * on each emission, so a later value replaces the whole page.
 */
package com.jallenia.calendar.ui.calendar.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.jallenia.base.data.bean.TrafficRestrictionResult
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.R
import com.jallenia.calendar.databinding.ActivityRestrictionRulesBinding
import com.jallenia.calendar.ui.calendar.adapter.RestrictionRulesAdapter
import unnamed.CalendarViewModel

/**
 * 限行规则: the restricted plate numbers of a city, day by day (extra "trafficRestriction_data").
 */
class RestrictionRulesActivity : AdBaseActivity<CalendarViewModel, ActivityRestrictionRulesBinding>() {

    private val rulesAdapter by lazy { RestrictionRulesAdapter() }

    override fun getLayoutId(): Int = R.layout.activity_restriction_rules

    override fun isFitsSystemWindows(): Boolean = false

    override fun getStatusBarView(): View = mDataBinding.vStatusBar

    override fun initView() {
        mDataBinding.ivBack.setOnClickListener { finish() }
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mDataBinding.recyclerView.adapter = rulesAdapter
    }

    override fun initDataObserver() {
        mViewModel.rules.observe(this) { rules ->
            mDataBinding.tvTitle.text = "${rules.city}限行规则"
            mDataBinding.tvDate.text = rules.date
            rulesAdapter.setList(rules.list)
        }
    }

    override fun loadData() {
        // as? yields null both for a missing extra and for one of another type, and an empty
        // TrafficRestrictionResult is passed instead, so loadRules never receives null.
        val result = intent.getSerializableExtra("trafficRestriction_data") as? TrafficRestrictionResult
        mViewModel.loadRules(result ?: TrafficRestrictionResult())
    }
}
