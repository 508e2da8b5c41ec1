/*
 * Shows a scrollable list of tool entries from MoreToolsViewModel and opens the tapped entry in
 * WebViewActivity. loadData asks the view model for the list. The observer registered in
 * initDataObserver receives it and hands it to the adapter. The adapter reports taps back through
 * the MyItemClickListener methods this activity implements. The search button opens
 * SearchActivity.
 */
package com.jallenia.calendar.ui.my.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.R
import com.jallenia.calendar.ui.my.adapter.MyItemListModel
import com.jallenia.calendar.ui.my.adapter.MyItemModel
import com.jallenia.calendar.ui.my.viewmodel.MoreToolsViewModel
import com.jallenia.calendar.ui.web.WebViewActivity
import com.jallenia.calendar.databinding.ActivityMoreToolsBinding
import com.jallenia.calendar.util.DensityUtil
import com.jallenia.calendar.weight.DividerDecoration
import com.jallenia.calendar.ui.my.adapter.MyAdapter
import com.jallenia.calendar.ui.my.adapter.MyItemClickListener

class MoreToolsActivity : AdBaseActivity<MoreToolsViewModel, ActivityMoreToolsBinding>(),
    MyItemClickListener {

    /**
     * Created on first use with this activity as its click listener, so item taps come back to
     * onItemClick.
     */
    private val myAdapter by lazy { MyAdapter(this) }

    private fun updateList(list: List<MyItemListModel>?) {
        myAdapter.setList(list)
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onSearchClick(view: View) {
        startActivity(Intent(this, SearchActivity::class.java))
    }

    /**
     * The entry's schema string goes unchanged under the url key, the same key SearchActivity and
     * SettingActivity use when they open WebViewActivity.
     */
    override fun onItemClick(model: MyItemModel) {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("url", model.schema)
        startActivity(intent)
    }

    override fun onListItemClick(model: MyItemListModel) {
    }

    override fun initDataObserver() {
        mViewModel.itemList.observe(this, this::updateList)
    }

    override fun initView() {
        mDataBinding.backBtn.run {
            setOnClickListener(this@MoreToolsActivity::onBackClick)
        }

        mDataBinding.searchBtn.run {
            setOnClickListener(this@MoreToolsActivity::onSearchClick)
        }

        mDataBinding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@MoreToolsActivity)

            addItemDecoration(
                DividerDecoration.Builder(this@MoreToolsActivity).size(DensityUtil.dp2px(10)).color(0).build()
            )

            adapter = myAdapter
        }
    }

    override fun loadData() {
        super.loadData()

        // Only starts the fetch; the list reaches the screen solely through the itemList observer,
        // not as a return value.
        mViewModel.doGetItemList()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_more_tools
    }

    override fun isFitsSystemWindows(): Boolean {
        return false
    }

    override fun getStatusBarView(): View? {
        return mDataBinding.vStatusBar
    }
}
