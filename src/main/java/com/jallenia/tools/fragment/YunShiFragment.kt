/*
 * Shows a horoscope screen. Startup fetches the star list, picks a default star, then loads that
 * star's reading for the current period and its article list, filling text views, rating bars and
 * two RecyclerViews. The `period` field and the name shown in `starNameText` carry the current
 * selection, and the period tabs and the selection dialog reuse them when they call loadStars
 * again. Each request runs inside runCatching on Dispatchers.IO, switches to Dispatchers.Main
 * before touching views, and ignores failures. initView must bind every lateinit view before
 * bindClicks or any loader runs.
 */
package com.jallenia.tools.fragment

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.tools.R
import com.jallenia.tools.activity.TipsDetailActivity
import com.jallenia.tools.adapter.StarChatAdapter
import com.jallenia.tools.adapter.StarReadAdapter
import com.jallenia.tools.base.BaseFragment
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.dialog.ConstellationDialog
import com.jallenia.tools.model.Article
import com.jallenia.tools.model.StarInfo
import com.jallenia.tools.net.getApiLib
import com.jallenia.tools.view.rating.BaseRatingBar
import com.jallenia.tools.util.clickWithTrigger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds no ViewModel logic of its own; all data comes straight from getApiLib calls made in this
 * fragment.
 */
class YunShiFragment : BaseFragment<BaseViewModel<*>>() {
    companion object {}

    private lateinit var starNameText: TextView
    private lateinit var tipsText: TextView
    private lateinit var dateText: TextView
    private lateinit var managerText: TextView
    private lateinit var attrText: TextView
    private lateinit var constellationIcon: ImageView
    private lateinit var todayTab: View
    private lateinit var weekText: TextView
    private lateinit var monthText: TextView
    private lateinit var yearText: TextView
    private lateinit var starChatList: RecyclerView
    private lateinit var starReadList: RecyclerView
    private lateinit var switchConstellation: View
    private lateinit var todayLayout: View
    private lateinit var weekLayout: View
    private lateinit var monthLayout: View
    private lateinit var yearLayout: View
    private lateinit var maleTip: View
    private lateinit var femaleTip: View
    private lateinit var traitTip: View
    private lateinit var loveTip: View
    private lateinit var meritTip: View
    private lateinit var workTip: View
    private lateinit var todayBg: View
    private lateinit var weekBg: View
    private lateinit var monthBg: View
    private lateinit var yearBg: View
    private lateinit var syntheticalRating: BaseRatingBar
    private lateinit var loveRating: BaseRatingBar
    private lateinit var workRating: BaseRatingBar
    private lateinit var wealthRating: BaseRatingBar
    private lateinit var healthText: TextView
    private lateinit var constellationText: TextView
    private lateinit var luckColorText: TextView
    private lateinit var luckNumText: TextView
    private lateinit var summaryText: TextView
    private lateinit var syntheticalLayout: View
    private lateinit var workLayout: View
    private lateinit var treasureLayout: View
    private lateinit var syntheticalDesc: TextView
    private lateinit var workDesc: TextView
    private lateinit var wealthDesc: TextView
    private lateinit var healthLayout: View
    private lateinit var scrollView: NestedScrollView
    private lateinit var adSummaryLayout: FrameLayout
    private lateinit var adBloodLayout: FrameLayout
    private lateinit var adReadTopLayout: FrameLayout
    private lateinit var adViewReadBelow: FrameLayout

    // 广告加载状态（true=已加载过，避免重复加载）
    private var adBloodShown = false
    /**
     * Like adBloodShown, set once its slot first comes within range, so later scroll events skip
     * it.
     */
    private var adReadTopShown = false
    private var adReadBelowShown = false

    /**
     * Lazy so that requireContext is only called on first use in initView, once the fragment is
     * attached.
     */
    private val chatAdapter by lazy {
        StarChatAdapter(requireContext(), arrayListOf())
    }
    private val readAdapter by lazy { StarReadAdapter() }
    /**
     * The listener receives the previous and the chosen star. Picking the same name returns early
     * with no reload. Otherwise it reloads with the current `period`, so the new star opens on the
     * tab that is already selected.
     */
    private val dialog by lazy { ConstellationDialog(requireContext()).apply {
        setOnSelectListener { before, star ->
            if (before.name == star.name) {
                return@setOnSelectListener
            }
            starNameText.text = star.name
            constellationIcon.setImageResource(star.resId)

            loadStars(star.name, period)
            loadReadings(star.name)
        }
    } }
    /**
     * Filled by loadStarData and passed to the dialog on each tap; until that request succeeds,
     * the dialog is given an empty list.
     */
    private val starList by lazy { arrayListOf<StarInfo>() }

    // 当前时间段
    private var period = "today"

    override
    fun getLayoutId(): Int {
        return R.layout.fragment_yun_shi
    }

    override fun initView() {
        scrollView = requireView().findViewById(R.id.must_scrollView_nsv)
        starNameText = requireView().findViewById(R.id.must_star_name_tv)
        tipsText = requireView().findViewById(R.id.must_star_tips_tv)
        dateText = requireView().findViewById(R.id.must_star_date_tv)
        managerText = requireView().findViewById(R.id.must_star_manager_tv)
        attrText = requireView().findViewById(R.id.must_star_attr_tv)
        constellationIcon = requireView().findViewById(R.id.must_constellation_icon_iv)
        todayTab = requireView().findViewById(R.id.must_today_any)
        weekText = requireView().findViewById(R.id.must_week_any)
        monthText = requireView().findViewById(R.id.must_month_any)
        yearText = requireView().findViewById(R.id.must_year_any)
        starChatList = requireView().findViewById(R.id.must_star_chat_rv)
        starReadList = requireView().findViewById(R.id.must_star_read_rv)
        switchConstellation = requireView().findViewById(R.id.must_switch_constellation_any)
        todayLayout = requireView().findViewById(R.id.must_layout_today_any)
        weekLayout = requireView().findViewById(R.id.must_layout_week_any)
        monthLayout = requireView().findViewById(R.id.must_layout_month_any)
        yearLayout = requireView().findViewById(R.id.must_layout_year_any)
        maleTip = requireView().findViewById(R.id.must_tip_male_any)
        femaleTip = requireView().findViewById(R.id.must_tip_female_any)
        traitTip = requireView().findViewById(R.id.must_tip_trait_any)
        loveTip = requireView().findViewById(R.id.must_tip_love_any)
        meritTip = requireView().findViewById(R.id.must_tip_merit_any)
        workTip = requireView().findViewById(R.id.must_tip_work_any)
        todayBg = requireView().findViewById(R.id.must_today_bg_any)
        weekBg = requireView().findViewById(R.id.must_week_bg_iv)
        monthBg = requireView().findViewById(R.id.must_month_bg_any)
        yearBg = requireView().findViewById(R.id.must_year_bg_any)
        syntheticalRating = requireView().findViewById(R.id.must_synthetical_rating)
        loveRating = requireView().findViewById(R.id.must_love_rating)
        workRating = requireView().findViewById(R.id.must_work_rating)
        wealthRating = requireView().findViewById(R.id.must_wealth_rating)
        healthText = requireView().findViewById(R.id.must_health_tv)
        constellationText = requireView().findViewById(R.id.must_constellation_tv)
        luckColorText = requireView().findViewById(R.id.must_luck_color_tv)
        luckNumText = requireView().findViewById(R.id.must_luck_num_tv)
        summaryText = requireView().findViewById(R.id.must_summary_tv)
        syntheticalLayout = requireView().findViewById(R.id.must_layout_synthetical_any)
        workLayout = requireView().findViewById(R.id.must_layout_work_any)
        treasureLayout = requireView().findViewById(R.id.layout_treasure)
        syntheticalDesc = requireView().findViewById(R.id.must_synthetical_desc_tv)
        workDesc = requireView().findViewById(R.id.must_work_desc_tv)
        wealthDesc = requireView().findViewById(R.id.must_wealth_desc_tv)
        healthLayout = requireView().findViewById(R.id.must_layout_health_any)
        adSummaryLayout = requireView().findViewById(R.id.must_ad_view_summary_fl)
        adBloodLayout = requireView().findViewById(R.id.must_ad_view_blood_fl)
        adReadTopLayout = requireView().findViewById(R.id.must_ad_view_read_top_fl)
        adViewReadBelow = requireView().findViewById(R.id.must_ad_view_read_below_fl)
        // Matches the initial `period` of "today"; selectPeriod is not called here, so the
        // background views keep their layout visibility.
        todayTab.isSelected = true
        // 初始化默认视图（今日高亮）
        todayLayout.isSelected = true

        starChatList.run {
            val linearLayoutManager = LinearLayoutManager(requireContext())
            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            layoutManager = linearLayoutManager
            adapter = chatAdapter
        }
        starReadList.run {
            val linearLayoutManager = LinearLayoutManager(requireContext())
            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            layoutManager = linearLayoutManager
            adapter = readAdapter
        }

        bindClicks()
        // The star list request starts before the ad slots are shown; its results arrive
        // asynchronously and do not depend on the ads.
        loadStarData()
        adSummaryLayout.visibility = View.VISIBLE
        adBloodLayout.visibility = View.VISIBLE
        adReadTopLayout.visibility = View.VISIBLE
        adViewReadBelow.visibility = View.VISIBLE
        // The summary slot loads at once, while the other three wait for the scroll listener
        // below.
        loadNativeAd(adSummaryLayout)
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            // 1. 加载血型测试广告（条件：未加载 + 广告顶部滑入屏幕）
            if (!adBloodShown && (adBloodLayout.top - scrollY) <= dp2px(300f)) {
                // The flag is set before the load so that the many scroll callbacks that follow do
                // not request the same slot again.
                adBloodShown = true
                loadNativeAd(adBloodLayout)
            }

            // 2. 加载今日阅读顶部广告（条件：未加载 + 广告顶部滑入屏幕）
            if (!adReadTopShown && (adReadTopLayout.top - scrollY) <= dp2px(300f)) {
                adReadTopShown = true
                loadNativeAd(adReadTopLayout)
            }

            // 3. 加载今日阅读底部广告（条件：未加载 + 广告距离ScrollView底部≤指定距离）
            if (!adReadBelowShown) {
                // 计算：广告相对于ScrollView底部的距离 = 子布局(内容)高度 - (当前滚动Y + ScrollView可视高度)
                val scrollBottom = scrollView.getChildAt(0).measuredHeight - (scrollY + scrollView.height)
                if (scrollBottom <= dp2px(300f)) {
                    adReadBelowShown = true
                    loadNativeAd(adViewReadBelow)
                }
            }
        })
    }

    /**
     * Each period handler ignores a tap on the tab already selected. It updates `period` before
     * reloading, so a later dialog selection also uses the new period. The star name is read back
     * from `starNameText`, so whatever that view shows is the star that gets reloaded.
     */
    fun bindClicks() {
        // 切换星座
        switchConstellation.clickWithTrigger {
            dialog.show(starList)
        }

        // 时间段切换
        todayLayout.clickWithTrigger {
            if (period != "today") {
                period = "today"
                selectPeriod("today")
                // loadStars later overwrites `starNameText` with the server's name, and that value
                // feeds the next reload.
                loadStars(starNameText.text.toString(), period)
            }
        }
        weekLayout.clickWithTrigger {
            if (period != "week") {
                period = "week"
                selectPeriod("week")
                loadStars(starNameText.text.toString(), period)
            }
        }
        monthLayout.clickWithTrigger {
            if (period != "month") {
                period = "month"
                selectPeriod("month")
                loadStars(starNameText.text.toString(), period)
            }
        }
        yearLayout.clickWithTrigger {
            if (period != "year") {
                period = "year"
                selectPeriod("year")
                loadStars(starNameText.text.toString(), period)
            }
        }

        // Tip：打开提示详情
        maleTip.clickWithTrigger {
            // Passes false when the fragment has no arguments; the same fallback is used for every
            // tip below.
            TipsDetailActivity.start(requireContext(), "男生", arguments?.getBoolean("darkID") ?: false)
        }
        femaleTip.clickWithTrigger {
            TipsDetailActivity.start(requireContext(), "女生", arguments?.getBoolean("darkID") ?: false)
        }
        loveTip.clickWithTrigger {
            TipsDetailActivity.start(requireContext(), "爱情", arguments?.getBoolean("darkID") ?: false)
        }
        meritTip.clickWithTrigger {
            TipsDetailActivity.start(requireContext(), "优缺点", arguments?.getBoolean("darkID") ?: false)
        }
        workTip.clickWithTrigger {
            TipsDetailActivity.start(requireContext(), "事业", arguments?.getBoolean("darkID") ?: false)
        }
    }

    override fun initDataObserver() {
    }

    /**
     * 获取星座数据
     */
    private fun loadStarData() {
        // Sends an empty parameter map; runs once from initView, so `starList` is appended to only
        // once per view setup.
        launch(Dispatchers.IO) {
            val map = hashMapOf<String, String>()
            runCatching {
                getApiLib().getStarList(map)
            }.onSuccess {
                starList.addAll(it.data)
                withContext(Dispatchers.Main) {
                    // 默认加载指定星座
                    val index = it.data.indexOfFirst { star -> star.code == "alm-niu-zuo" }
                    val starInfo = it.data.getOrNull(index) ?: return@withContext
                    starNameText.text = starInfo.name
                    constellationIcon.setImageResource(starInfo.resId)
                    // The reading and the article list are requested as two independent
                    // coroutines, so either may finish first.
                    loadStars(starInfo.name, period)
                    loadReadings(starInfo.name)
                }
            }.onFailure {
            }
        }
    }

    /**
     * 板块切换 高亮 + 背景显示
     */
    private fun selectPeriod(period: String) {
        // 重置所有背景隐藏
        todayBg.visibility = View.INVISIBLE
        weekBg.visibility = View.INVISIBLE
        monthBg.visibility = View.INVISIBLE
        yearBg.visibility = View.INVISIBLE

        // 重置全部文字和整体选中状态
        todayTab.isSelected = false
        weekText.isSelected = false
        monthText.isSelected = false
        yearText.isSelected = false

        todayLayout.isSelected = false
        weekLayout.isSelected = false
        monthLayout.isSelected = false
        yearLayout.isSelected = false

        // 根据 period 显示对应背景 + 高亮
        when (period) {
            "today" -> {
                todayBg.visibility = View.VISIBLE
                todayTab.isSelected = true
                todayLayout.isSelected = true
            }
            "week" -> {
                weekBg.visibility = View.VISIBLE
                weekText.isSelected = true
                weekLayout.isSelected = true
            }
            "month" -> {
                monthBg.visibility = View.VISIBLE
                monthText.isSelected = true
                monthLayout.isSelected = true
            }
            "year" -> {
                yearBg.visibility = View.VISIBLE
                yearText.isSelected = true
                yearLayout.isSelected = true
            }
        }
    }

    /**
     * 获取星座数据信息
     */
    private fun loadStars(name: String, period: String) {
        // Fills the header, four rating bars, the detail texts and the chat list from one
        // response. Two rapid calls can finish in either order, and the later one to finish wins.
        launch(Dispatchers.IO) { // 切换到IO线程，避免阻塞主线程
            val map = hashMapOf<String, String>(
                "consName" to name,
                "type" to period
            )
            runCatching {
                getApiLib().getStars(map)
            }.onSuccess {
                val data = it.data
                withContext(Dispatchers.Main) {
                    // Uses the server's name rather than the requested one, and the period
                    // handlers read this text back for their next request.
                    starNameText.text = data.name
                    tipsText.text = data.tips
                    dateText.text = data.day
                    managerText.text = data.planet

                    attrText.text = "${data.gender}星座 ${data.basise}"
                    syntheticalRating.rating = data.score
                    loveRating.rating = data.loveMark
                    workRating.rating = data.jobMark
                    wealthRating.rating = data.moneyMark
                    healthText.text = data.health

                    // 设置各区域内容
                    constellationText.text = data.name
                    luckColorText.text = data.color
                    luckNumText.text = data.number
                    summaryText.text = data.summary
                    syntheticalDesc.text = data.all
                    workDesc.text = data.work
                    wealthDesc.text = data.treasure
                    // The first article describes the star itself, and its body joins summary and
                    // all with spaces. Each entry of `contents` adds a match article, and a null
                    // `contents` counts as empty. Example: two matches give three articles.
                    val chat =  arrayListOf(Article(data.name, data.desc, "${data.summary} ${data.all} ", ""))
                    for (star in data.contents ?: emptyList()) {
                        chat.add(Article("${star.name}最佳匹配", data.desc, star.tips, ""))
                    }
                    // Replaces the whole chat list, so switching period or star leaves no stale
                    // entries.
                    chatAdapter.setData(chat)
                }
            }.onFailure { e ->
            }
        }
    }

    /**
     * 阅读信息获取
     */
    private fun loadReadings(name: String) {
        // The request key is "constellationsName", unlike the "consName" key used by loadStars.
        launch(Dispatchers.IO) {
            val map = hashMapOf<String, String>(
                "constellationsName" to name
            )
            runCatching {
                getApiLib().getStarRead(map)
            }.onSuccess {
                // A null payload or null records ends the success branch before any UI work, so
                // the reading list keeps whatever it showed before.
                val data = it.data?.records  ?: return@onSuccess
                withContext(Dispatchers.Main) {
                    // Replaces the reading list with the records from the latest successful
                    // response.
                    readAdapter.setData(data)
                }
            }.onFailure {
            }
        }
    }
}
