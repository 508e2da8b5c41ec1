/*
 * Shows a horoscope screen for one constellation: it reads the constellation index from the
 * launching intent, builds five period tabs and sets up several RecyclerViews whose adapters start
 * empty. In initDataObserver each LiveData of HoroscopeViewModel is routed to one bind method,
 * which pushes the value into one view or adapter. Data is requested through doGetData with the
 * current constellation and tab. That happens first in loadData and again whenever the picker
 * dialog or a tab click changes either value, so constellationIndex and selectedTab are the shared
 * state every fetch reads. The icon is set directly once in initView, and after that only through
 * the constellationIcon observer.
 */
package com.jallenia.calendar.ui.calendar.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.R
import com.jallenia.calendar.ui.calendar.adapter.HoroscopeDesc2Adapter
import com.jallenia.calendar.ui.calendar.adapter.HoroscopeDesc2Model
import com.jallenia.calendar.ui.calendar.adapter.HoroscopeDescAdapter
import com.jallenia.calendar.ui.calendar.adapter.HoroscopeDescModel
import com.jallenia.calendar.ui.calendar.adapter.HoroscopeDetailsAdapter
import com.jallenia.calendar.ui.calendar.adapter.HoroscopeDetailsModel
import com.jallenia.calendar.ui.calendar.adapter.HoroscopeFractionAdapter
import com.jallenia.calendar.ui.calendar.adapter.HoroscopeFractionModel
import com.jallenia.calendar.ui.calendar.adapter.HoroscopeTabAdapter
import com.jallenia.calendar.ui.calendar.adapter.HoroscopeTabModel
import com.jallenia.calendar.ui.calendar.viewmodel.HoroscopeViewModel
import com.jallenia.calendar.ui.web.WebViewActivity
import com.jallenia.calendar.util.ConstellationImageHelper
import com.jallenia.calendar.util.DensityUtil
import com.jallenia.calendar.util.DialogHelper
import com.jallenia.calendar.weight.DividerDecoration
import com.jallenia.calendar.weight.SpaceItemDecoration
import com.jallenia.calendar.databinding.ActivityHoroscopeBinding

class HoroscopeActivity : AdBaseActivity<HoroscopeViewModel, ActivityHoroscopeBinding>() {
    companion object {
    }

    /**
     * Index passed to ConstellationImageHelper.forIndex on every fetch; it comes from the intent
     * extra, defaulting to 0, and is later replaced by the picker dialog's result.
     */
    private var constellationIndex: Int = 0
    /**
     * Position of the selected period tab, 0 to 4 in the order tabs are added in initVar; its
     * starting value 0 matches the one tab created with select true.
     */
    private var selectedTab = 0

    private val tabAdapter by lazy {
        HoroscopeTabAdapter()
    }
    /**
     * Holds the same model objects that tabAdapter displays; its size also sets the column count
     * of the tab grid.
     */
    private val tabModels = mutableListOf<HoroscopeTabModel>()

    /**
     * Four separate instances of the same adapter type back the overall, love, wealth and career
     * score rows, and each is fed only by its own LiveData.
     */
    private val fractionAdapter by lazy {
        HoroscopeFractionAdapter()
    }

    private val loveAdapter by lazy {
        HoroscopeFractionAdapter()
    }

    private val moneyAdapter by lazy {
        HoroscopeFractionAdapter()
    }

    private val workAdapter by lazy {
        HoroscopeFractionAdapter()
    }

    /**
     * Fed by the descriptions LiveData and shown in a four-column grid.
     */
    private val detailsAdapter by lazy {
        HoroscopeDescAdapter()
    }

    private val detailsAdapter2 by lazy {
        HoroscopeDesc2Adapter()
    }

    /**
     * Fed by the view model's details LiveData and shown as a vertical list separated by line
     * dividers.
     */
    private val loveDetailsAdapter by lazy {
        HoroscopeDetailsAdapter()
    }
    override fun getLayoutId(): Int = R.layout.activity_horoscope

    override fun isFitsSystemWindows(): Boolean = false

    override fun getStatusBarView(): View {
        return mDataBinding.vStatusBar
    }

    /**
     * Each observer is tied to this activity's lifecycle and forwards the new value unchanged to
     * one bind method, whose nullable parameter accepts whatever the LiveData delivers.
     */
    override fun initDataObserver() {
        mViewModel.constellationIcon.observe(this) {
            bindIconBackground(it)
        }
        mViewModel.overallScore.observe(this) {
            bindTitle(it)
        }
        mViewModel.overallFractions.observe(this) {
            bindFractionList(it)
        }
        mViewModel.loveFractions.observe(this) {
            bindLoveList(it)
        }
        mViewModel.wealthFractions.observe(this) {
            bindMoneyList(it)
        }
        mViewModel.careerFractions.observe(this) {
            bindWorkList(it)
        }
        mViewModel.descriptions.observe(this) {
            bindDetailsList(it)
        }
        mViewModel.descriptions2.observe(this) {
            bindDetailsList2(it)
        }
        mViewModel.details.observe(this) {
            bindLoveDetailsList(it)
        }
        mViewModel.dataSource.observe(this) {
            bindSummary(it)
        }
    }

    override fun initVar() {
        super.initVar()
        // A missing extra gives index 0.
        constellationIndex = intent.getIntExtra("ConstellationIndex", 0)
        // The order of these calls defines the tab positions used as selectedTab: today 0,
        // tomorrow 1, this week 2, this month 3, this year 4. Only the first tab starts selected.
        tabModels.add(HoroscopeTabModel("今天", true))
        tabModels.add(HoroscopeTabModel("明天"))
        tabModels.add(HoroscopeTabModel("本周"))
        tabModels.add(HoroscopeTabModel("本月"))
        tabModels.add(HoroscopeTabModel("本年"))
    }

    override fun initView() {
        mDataBinding.ivBack.setOnClickListener {
            onBackClick(it)
        }
        val horoscope = ConstellationImageHelper.forIndex(constellationIndex)
        // The icon is set once here from the helper; later changes come in through
        // bindIconBackground.
        mDataBinding.ivConstellation.setBackgroundResource(horoscope.iconRes)
        mDataBinding.ivConstellation.setOnClickListener {
            onPickerClick(it)
        }
        mDataBinding.rvTab.let {
            it.isNestedScrollingEnabled = false
            // One span per tab model, so the five tabs share a single row; the count is read from
            // tabModels, so it depends on initVar having filled the list before this runs.
            it.layoutManager = StaggeredGridLayoutManager(
                tabModels.size,
                StaggeredGridLayoutManager.VERTICAL
            )
            it.adapter = tabAdapter
        }
        tabAdapter.setOnItemClickListener { adapter, view, position ->
            onTabClick(adapter, view, position)
        }
        mDataBinding.rvFraction.let {
            it.isNestedScrollingEnabled = false
            it.layoutManager = LinearLayoutManager(asBase(), LinearLayoutManager.HORIZONTAL, false)
            // Adds 2 dp gaps between score items in the horizontal row; the love, wealth and
            // career rows use the same setup.
            it.addItemDecoration(
                SpaceItemDecoration.Builder(asBase()!!)
                    .setOrientation(LinearLayoutManager.HORIZONTAL)
                    .setSpace(DensityUtil.dp(2)).build()
            )
            it.adapter = fractionAdapter
        }

        mDataBinding.rvLove.let {
            it.isNestedScrollingEnabled = false
            it.layoutManager = LinearLayoutManager(asBase(), LinearLayoutManager.HORIZONTAL, false)
            it.addItemDecoration(
                SpaceItemDecoration.Builder(asBase()!!)
                    .setOrientation(LinearLayoutManager.HORIZONTAL)
                    .setSpace(DensityUtil.dp(2)).build()
            )
            it.adapter = loveAdapter
        }

        mDataBinding.rvMoney.let {
            it.isNestedScrollingEnabled = false
            it.layoutManager = LinearLayoutManager(asBase(), LinearLayoutManager.HORIZONTAL, false)
            it.addItemDecoration(
                SpaceItemDecoration.Builder(asBase()!!)
                    .setOrientation(LinearLayoutManager.HORIZONTAL)
                    .setSpace(DensityUtil.dp(2)).build()
            )
            it.adapter = moneyAdapter
        }

        mDataBinding.rvWork.let {
            it.isNestedScrollingEnabled = false
            it.layoutManager = LinearLayoutManager(asBase(), LinearLayoutManager.HORIZONTAL, false)
            it.addItemDecoration(
                SpaceItemDecoration.Builder(asBase()!!)
                    .setOrientation(LinearLayoutManager.HORIZONTAL)
                    .setSpace(DensityUtil.dp(2)).build()
            )
            it.adapter = workAdapter
        }

        mDataBinding.rvDesc.let {
            it.isNestedScrollingEnabled = false
            // Four columns, so the descriptions wrap into rows of four.
            it.layoutManager = StaggeredGridLayoutManager(
                4,
                StaggeredGridLayoutManager.VERTICAL
            )
            it.adapter = detailsAdapter
        }

        mDataBinding.rvDesc2.let {
            it.isNestedScrollingEnabled = false
            it.layoutManager = LinearLayoutManager(asBase())
            val divider = DividerDecoration.Builder(asBase()!!)
                .setOrientation(LinearLayoutManager.HORIZONTAL)
                .setSpace(DensityUtil.dp(10))
                .build()
            it.addItemDecoration(divider)
            it.adapter = detailsAdapter2
        }

        mDataBinding.pairingEntry.setOnClickListener {
            onPairingClick(it)
        }

        mDataBinding.rvDetails.let {
            it.isNestedScrollingEnabled = false
            it.layoutManager = LinearLayoutManager(asBase())
            val divider = DividerDecoration.Builder(asBase()!!)
                .setDrawableRes(R.drawable.divider_line)
                .setSpace(DensityUtil.dp(2))
                .build()
            it.addItemDecoration(divider)
            it.adapter = loveDetailsAdapter
        }

        mDataBinding.tvSummary.setOnClickListener {
            onWebClick(it)
        }
    }

    /**
     * The first fetch uses tab 0 and the constellation from the intent; results arrive through the
     * observers registered in initDataObserver.
     */
    override fun loadData() {
        super.loadData()
        mDataBinding.tvOverallTitle.text = "综合运势"
        // Fills the tab row from tabModels, whose first entry is already marked selected.
        tabAdapter.setList(tabModels)
        mViewModel.doGetData(
            ConstellationImageHelper.forIndex(constellationIndex),
            selectedTab
        )
    }

    // 绑定背景图
    private fun bindIconBackground(iconRes: Int) {
        mDataBinding.ivConstellation.setBackgroundResource(iconRes)
    }

    private fun bindTitle(title: String?) {
        mDataBinding.tvTitle.text = title
    }

    private fun bindFractionList(models: List<HoroscopeFractionModel>?) {
        fractionAdapter.setList(models)
    }

    private fun bindLoveList(models: List<HoroscopeFractionModel>?) {
        loveAdapter.setList(models)
    }

    private fun bindMoneyList(models: List<HoroscopeFractionModel>?) {
        moneyAdapter.setList(models)
    }

    private fun bindWorkList(models: List<HoroscopeFractionModel>?) {
        workAdapter.setList(models)
    }

    private fun bindDetailsList(models: List<HoroscopeDescModel>?) {
        detailsAdapter.setList(models)
    }

    private fun bindDetailsList2(models: List<HoroscopeDesc2Model>?) {
        detailsAdapter2.setList(models)
    }

    private fun bindLoveDetailsList(models: List<HoroscopeDetailsModel>?) {
        loveDetailsAdapter.setList(models)
    }

    private fun bindSummary(summary: String?) {
        mDataBinding.tvSummary.text = summary
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    /**
     * The dialog callback receives the chosen index, while selectedTab is left as it is, so
     * changing the constellation refetches the same period. The new icon comes back through
     * constellationIcon instead of being set here.
     */
    private fun onPickerClick(view: View) {
        DialogHelper.showSelectPositionDialog(
            self(),
            constellationIndex
        ) {
            constellationIndex = it
            mViewModel.doGetData(
                ConstellationImageHelper.forIndex(constellationIndex),
                selectedTab
            )
        }
    }

    private fun onPairingClick(view: View) {
        startActivity(
            Intent(
                self(),
                ConstellationPairingActivity::class.java
            )
        )
    }

    /**
     * Opens WebViewActivity with a fixed address passed under the extra key url.
     */
    private fun onWebClick(view: View) {
        val intent = Intent(self(), WebViewActivity::class.java)
        intent.putExtra("url", "https://m.ibazi.cn/?source=pawnl")
        startActivity(intent)
    }

    private fun onTabClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The copy holds the same model objects as tabAdapter.data and tabModels, so the loop
        // changes select on those objects in place; for position 2, only the third model ends with
        // select true.
        val newModels = mutableListOf<HoroscopeTabModel>()
        newModels.addAll(tabAdapter.data)
        newModels.forEachIndexed { index, model ->
            if (index == position) {
                model.select = true
            } else {
                model.select = false
            }
        }
        // setList receives a new list instance holding the updated models, which redraws the tabs.
        tabAdapter.setList(newModels)
        // Stored before the fetch so that later picker changes reuse this period.
        selectedTab = position
        mViewModel.doGetData(
            ConstellationImageHelper.forIndex(constellationIndex),
            selectedTab
        )
    }
}
