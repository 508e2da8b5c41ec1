/*
 * Lists the articles of the category passed to newInstance: initView wires StarReadAdapter to the
 * RecyclerView, and loadData, run after it by BaseFragment, posts {"category": category} to
 * getArticleList on Dispatchers.IO and hands the records to the adapter on the main thread.
 */
package com.jallenia.tools.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.tools.R
import com.jallenia.tools.adapter.StarReadAdapter
import com.jallenia.tools.base.BaseFragment
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.net.getApiLib
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Articles of one category of ArticleFragment (getArticleList). */
class ArticleListFragment : BaseFragment<BaseViewModel<*>>() {
    /**
     * Owned by the fragment, so it survives a view recreation and is set on each new RecyclerView.
     */
    private val adapter = StarReadAdapter()

    override fun getLayoutId(): Int = R.layout.fragment_article_list

    override fun initView() {
        val list = requireView().findViewById<RecyclerView>(R.id.rv_article)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
    }

    override fun initDataObserver() {}

    override fun loadData() {
        // Without the argument no request is made; a failed call or null records leaves the list
        // as it was.
        val category = arguments?.getString(KEY_CATEGORY) ?: return
        launch(Dispatchers.IO) {
            runCatching {
                getApiLib().getArticleList(hashMapOf("category" to category))
            }.onSuccess {
                val records = it.data?.records ?: return@onSuccess
                withContext(Dispatchers.Main) { adapter.setData(records) }
            }
        }
    }

    companion object {
        private const val KEY_CATEGORY = "category"

        fun newInstance(category: String): ArticleListFragment {
            val fragment = ArticleListFragment()
            fragment.arguments = Bundle().apply { putString(KEY_CATEGORY, category) }
            return fragment
        }
    }
}
