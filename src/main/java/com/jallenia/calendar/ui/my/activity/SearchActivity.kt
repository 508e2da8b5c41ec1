/*
 * Takes a search phrase, either typed or picked from the fixed history list set in initView, and
 * opens a Baidu results page for it inside WebViewActivity. The search button, the keyboard search
 * action and history taps all lead to openSearch, which builds the query URL.
 */
package com.jallenia.calendar.ui.my.activity

import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jallenia.base.util.ToastUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.R
import com.jallenia.calendar.ui.my.viewmodel.MoreToolsViewModel
import com.jallenia.calendar.ui.web.WebViewActivity
import com.google.android.flexbox.FlexboxLayoutManager
import com.jallenia.calendar.databinding.ActivitySearchBinding
import com.jallenia.calendar.util.DensityUtil
import com.jallenia.calendar.weight.DividerDecoration
import com.jallenia.calendar.view.decoration.FlexDividerDecoration
import com.jallenia.calendar.ui.my.adapter.SearchAdapter

class SearchActivity : AdBaseActivity<MoreToolsViewModel, ActivitySearchBinding>() {

    private val searchAdapter by lazy { SearchAdapter() }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    /**
     * Reads the field at click time, and a null Editable becomes an empty string. An empty field
     * therefore only shows a prompt toast and opens nothing.
     */
    private fun onSearchButtonClick(view: View) {
        val content = mDataBinding.searchEdit.text?.toString() ?: ""

        if (content.isEmpty())
            ToastUtil.showShort("请输入您搜索的内容")
        else
            openSearch(content)
    }

    /**
     * Only the IME search action is handled. Returning true after opening the search tells the
     * editor the action was consumed. Every other case, including an empty field after its toast,
     * returns false so the default handling still runs.
     */
    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            val content = mDataBinding.searchEdit.text?.toString() ?: ""

            if (content.isEmpty())
                ToastUtil.showShort("请输入您搜索的内容")
            else {
                openSearch(content)
                return true
            }
        }
        return false
    }

    /**
     * getOrNull guards against a position outside the adapter's current data; such a tap is
     * ignored.
     */
    private fun onHistoryItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val s = searchAdapter.data.getOrNull(i)

        if (s != null) openSearch(s)
    }

    /**
     * Uri.encode percent-encodes the phrase before it goes into the wd parameter. For example, "a
     * b&c" becomes wd=a%20b%26c and cannot add extra query parameters.
     */
    fun openSearch(content: String) {
        val intent = Intent(this@SearchActivity, WebViewActivity::class.java)
        intent.putExtra(
            "url",
            "https://www.baidu.com/s?ie=utf-8&wd=${Uri.encode(content)}"
        )
        startActivity(intent)
    }

    override fun initDataObserver() {
    }

    override fun initView() {
        mDataBinding.backBtn.run {
            setOnClickListener(this@SearchActivity::onBackClick)
        }

        mDataBinding.searchButton.run {
            setOnClickListener(this@SearchActivity::onSearchButtonClick)
        }

        mDataBinding.searchEdit.run {
            setOnEditorActionListener(this@SearchActivity::onEditorAction)
        }

        mDataBinding.recyclerView.run {
            val flexboxLayoutManager = FlexboxLayoutManager(this@SearchActivity)
            flexboxLayoutManager.flexDirection = 0
            flexboxLayoutManager.justifyContent = 0
            flexboxLayoutManager.flexWrap = 1
            flexboxLayoutManager.alignItems = 0
            layoutManager = flexboxLayoutManager

            adapter = searchAdapter

            addItemDecoration(
                DividerDecoration.Builder(this@SearchActivity).size(DensityUtil.dp2px(10)).color(0).build()
            )
            addItemDecoration(
                FlexDividerDecoration.Builder(this@SearchActivity).size(DensityUtil.dp2px(10)).color(0).build()
            )
        }

        // History taps reuse openSearch, so they go through the same URL building as typed input.
        searchAdapter.setOnItemClickListener(this::onHistoryItemClick)

        searchAdapter.setList(
            listOf(
                "山大大苏3大所大",
                "山大3231大所大",
                "山大3123所大",
                "山312312打大所大所大",
                "山大大苏打大所大所大",
                "山大大苏打大所大所大",
                "山大大苏打大所大所大",
            )
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search
    }

    override fun getStatusBarView(): View? {
        return mDataBinding.vStatusBar
    }
}
