/*
 * Lists past draws in a paged list and opens the details screen for a tapped record. loadData asks
 * the view model for the first page, and the refresh layout's load-more gesture asks for further
 * pages, while pull-to-refresh is turned off. The view model answers through two LiveData values.
 * records replaces the adapter contents, and refreshStatus ends the matching loading state of the
 * layout.
 */
package com.jallenia.calendar.ui.calendar.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.R
import com.jallenia.calendar.data.model.RefreshStatus
import com.jallenia.calendar.ui.calendar.viewmodel.SmartLotRecordViewModel
import com.jallenia.calendar.databinding.ActivitySmartLotRecordBinding
import com.didichuxing.doraemonkit.kit.toolpanel.decoration.HorizontalDividerItemDecoration
import com.jallenia.base.utils.dp
import com.jallenia.calendar.ui.calendar.adapter.SmartLotRecordAdapter
import com.jallenia.calendar.util.ColorUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class SmartLotRecordActivity: AdBaseActivity<SmartLotRecordViewModel, ActivitySmartLotRecordBinding>() {

    private val recordAdapter : SmartLotRecordAdapter by lazy { SmartLotRecordAdapter() }

    override fun getLayoutId(): Int = R.layout.activity_smart_lot_record

    override fun getStatusBarView(): View {
        return mDataBinding.vStatusBar
    }

    override fun isFitsSystemWindows(): Boolean {
        return false
    }

    override fun initView() {
        mDataBinding.apply {
            ivBack.setOnClickListener {
                onBackPressed()
            }
            rvRecord.apply {
                layoutManager = LinearLayoutManager(asBase())
                // Draws a 1 dp grey line between rows, inset by a 12 dp margin.
                val itemDecoration = HorizontalDividerItemDecoration.Builder(asBase())
                    .size(1.dp)
                    .margin(12.dp)
                    .color(ColorUtil.parseColor("#707070"))
                    .build()
                addItemDecoration(itemDecoration)
                adapter = recordAdapter
            }
            recordAdapter.setOnItemClickListener { tempAdapter, view, position ->
                recordAdapter.data.getOrNull(position)?.let {
                    val intent = Intent(self(), SmartLotDetailsActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    // The record's id becomes the Id extra that SmartLotDetailsActivity reads as
                    // an int.
                    intent.putExtra("Id", it.id)
                    startActivity(intent)
                }
            }

            // With pull-down refresh off, the user gesture never reaches onRefresh; the first page
            // comes from loadData instead.
            refreshLayout.setEnableRefresh(false)

            refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    mViewModel.doOnRefreshRecord()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    mViewModel.doGetMoreRecord()
                }
            })
        }
    }

    override fun loadData() {
        super.loadData()
        mViewModel.doOnRefreshRecord()
    }

    override fun initDataObserver() {
        mViewModel.apply {
            records.observe(this@SmartLotRecordActivity) {
                recordAdapter.setList(it)
            }
            refreshStatus.observe(this@SmartLotRecordActivity) {
                // Each status ends the matching spinner. LoadMoreSuccessAndNoData also marks the
                // list as complete, so the layout stops offering load-more. Any other status is
                // left without action.
                when (it) {
                    is RefreshStatus.RefreshSuccess -> {
                        mDataBinding.refreshLayout.finishRefresh()
                    }

                    is RefreshStatus.LoadMoreSuccess -> {
                        mDataBinding.refreshLayout.finishLoadMore()
                    }
                    is RefreshStatus.LoadMoreSuccessAndNoData -> {
                        mDataBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
            }
        }
    }
}
