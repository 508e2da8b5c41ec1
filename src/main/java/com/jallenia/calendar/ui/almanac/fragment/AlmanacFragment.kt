/*
 * Shows the almanac page for one selected day: the view model publishes the selected date and a
 * Lunar value through LiveData, and the observers set up in initDataObserver fill the header, the
 * yi/ji grids, the directions, the paired spirit lists and the horizontal hour list. Day changes
 * from the previous/next arrows, the date picker and the back-to-today button all go through the
 * view model, never straight to the views. Feed ads go into two containers, the top one when
 * detail is shown and the bottom one otherwise, driven by EventBus events and throttled to one
 * request per 30 seconds per slot. Tapping a section opens a search, compass, taboo or hour-detail
 * screen, passing the current date or lunar id.
 */
package com.jallenia.calendar.ui.almanac.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.msdk.api.TTDislikeCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.jallenia.ad.listener.FeedAdListener
import com.jallenia.ad.util.ReSplashHelper
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.ReceiveGoldData
import com.jallenia.base.data.model.LunarDate
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.ScreenUtil
import com.jallenia.base.util.ViewUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.R
import com.jallenia.calendar.ui.almanac.activity.AlmanacActivity
import com.jallenia.calendar.ui.almanac.activity.NewCompassActivity
import com.jallenia.calendar.ui.almanac.activity.TabooActivity
import com.jallenia.calendar.ui.almanac.activity.TimeAvoidDetailsActivity
import com.jallenia.calendar.ui.almanac.viewmodel.AlmannacHomeViewModel
import com.jallenia.calendar.util.DialogHelper
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar
import java.util.Date
import com.jallenia.calendar.event.AdSwitchEvent
import com.jallenia.calendar.ui.almanac.adapter.AlmanacAdapter
import com.jallenia.calendar.databinding.FragmentAlmanacBinding
import com.jallenia.calendar.ui.almanac.util.AlmanacHelper
import com.jallenia.calendar.util.Analytics
import com.jallenia.base.base.BaseVmDbFragment
import com.jallenia.calendar.util.toChineseNumber
import com.jallenia.calendar.util.CommonUtil
import com.jallenia.calendar.util.DateConverter
import com.jallenia.calendar.util.DateUtil
import com.nlf.calendar.Lunar
import com.bigkoo.pickerview.view.TimePickerView
import com.jallenia.calendar.ui.almanac.util.NavBarHelper
import com.jallenia.calendar.event.PageSelectEvent
import com.jallenia.calendar.event.RefreshEvent
import com.jallenia.calendar.ui.almanac.adapter.TextGridAdapter
import com.jallenia.calendar.ui.almanac.adapter.TimeAvoidAdapter
import com.jallenia.calendar.util.TimeAvoidHelper
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.gyf.immersionbar.ImmersionBar
import com.jallenia.calendar.requireAdActivity
import kotlinx.coroutines.Dispatchers

/**
 * 老黄历主界面
 */
class AlmanacFragment : BaseVmDbFragment<AlmannacHomeViewModel, FragmentAlmanacBinding>(){
    companion object {
        /**
         * Gives the fragment an empty arguments Bundle, so arguments is non-null from the start.
         */
        fun newInstance(): AlmanacFragment {
            val args = Bundle()
            val fragment = AlmanacFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Becomes true only when onViewStateRestored receives a bundle written by onSaveInstanceState,
     * that is, when the fragment is being recreated.
     */
    private var fragmentRecycled: Boolean = false
    /**
     * The three adapters are created in setupRecyclers during initView; they are lateinit, so
     * updateCalendarUi must not run before initView.
     */
    private lateinit var mLuckyAdapter: AlmanacAdapter
    private lateinit var mFierceAdapter: AlmanacAdapter
    private lateinit var mTimeAvoidAdapter: TimeAvoidAdapter
    private var secondaryDialog: Dialog? = null
    /**
     * Dismissed in onDestroy together with secondaryDialog.
     */
    private var goldDialog: Dialog? = null// 领取金币弹窗
    private var viewInitialized = false
    /**
     * Rebuilt on every showTimePicker call; the confirm and cancel buttons inside its custom
     * layout refer back to it.
     */
    private lateinit var picker: TimePickerView
    /**
     * Written by the picker's buttons, with cancel setting true and confirm setting false, and
     * read by the dismiss listener to decide whether to reset the date to today.
     */
    private var reSetDate = false

    override fun getLayoutId(): Int = R.layout.fragment_almanac

    override fun regEvent(): Boolean = true


    /**
     * Sizes the status-bar spacer to the real status-bar height so the title sits below it, then
     * creates the adapters before the click handlers that feed them are bound.
     */
    override fun initView() {
        val statusBarHeight = ImmersionBar.getStatusBarHeight(requireActivity())
        mDataBinding.layoutTitle.vStatusBar.layoutParams =
            mDataBinding.layoutTitle.vStatusBar.layoutParams.apply {
                height = statusBarHeight
            }
        viewInitialized = true
        setupRecyclers()
        bindClicks()
        // Stores the navigation bar height only on devices that have one.
        if (ScreenUtil.isNavigationBarExist(requireActivity()) ){
            NavBarHelper.setNavigationBarHeight(ScreenUtil.getNavigationBarHeight())
        }
        mDataBinding.tvBackToday.setOnClickListener { backToToday() }
        mDataBinding.clLunar.llCompassFirst.setOnClickListener { openCompassFirst() }
        mDataBinding.clLunar.llCompassSecond.setOnClickListener { openCompassSecond() }
        mDataBinding.clLunar.llCompassThird.setOnClickListener { openCompassThird() }
        mDataBinding.clLunar.llCompassFourth.setOnClickListener { openCompassFourth() }
        // Nested scrolling is turned off on the three lists, so the page scrolls as a whole
        // instead of each list catching the gesture.
        mDataBinding.clLunar.rvLucky.isNestedScrollingEnabled = false
        mDataBinding.clLunar.rvFierce.isNestedScrollingEnabled = false
        mDataBinding.clLunar.rvTimeAvoid.isNestedScrollingEnabled = false
    }

    /**
     * Dislike callback for a feed ad: choosing a reason clears and hides the container the ad was
     * put in, and the other callbacks do nothing.
     */
    private class DislikeHandler(private val mBannerContainer: ViewGroup) : TTDislikeCallback {
        override fun onShow() {
        }
        override fun onSelected(i: Int, s: String?) {
            // remove ad view immediately upon selection
            mBannerContainer.removeAllViews()
            ViewUtil.hide(mBannerContainer)
        }

        override fun onCancel() {}

        override fun onRefuse() {}
    }

    /**
     * Attaches the dislike handler for the given container, skipped when the fragment has no
     * activity, since the callback is registered against one.
     */
    private fun bindAdToGroup(ad: GMNativeAd, bannerContainerView: ViewGroup) {
        if (activity == null) return
        // Set the dislike callback
        ad.setDislikeCallback(activity, DislikeHandler(bannerContainerView))
    }

    private fun setupRecyclers() {
        mDataBinding.clLunar.rvLucky.layoutManager = LinearLayoutManager(requireContext())
        mDataBinding.clLunar.rvFierce.layoutManager = LinearLayoutManager(requireContext())
        // The hour list scrolls horizontally, while the lucky and fierce lists stay vertical.
        mDataBinding.clLunar.rvTimeAvoid.layoutManager =
            LinearLayoutManager(requireContext()).apply { orientation = RecyclerView.HORIZONTAL }
        // Adapters start with no data, and their lists are set on every updateCalendarUi call.
        mLuckyAdapter = AlmanacAdapter(R.layout.calender_bottom_dialog_item_detail, null)
        mFierceAdapter = AlmanacAdapter(R.layout.calender_bottom_dialog_item_detail, null)
        mTimeAvoidAdapter =
            TimeAvoidAdapter(R.layout.calender_fragment_almanac_horizontal_detail_item, null)
        mDataBinding.clLunar.rvLucky.adapter = mLuckyAdapter
        mDataBinding.clLunar.rvFierce.adapter = mFierceAdapter
        mDataBinding.clLunar.rvTimeAvoid.adapter = mTimeAvoidAdapter
    }

    private var adSwitchOn: Boolean = false
    /**
     * Elapsed-realtime millis of the last request or render for each slot. Elapsed realtime is not
     * affected by wall-clock changes, so the throttle cannot be reset by changing the device time.
     */
    private var lastBottomAdTime = 0L
    private var lastTopAdTime = 0L
    /**
     * The most recently loaded ad for each slot, dropped in onDestroy.
     */
    var bottomAd: GMNativeAd? = null
    var topAd: GMNativeAd? = null

    /**
     * Runs on the main thread because it changes views. On open, it shows both containers but
     * requests only the ad for the visible slot: the top one when detail is shown, the bottom one
     * otherwise. On close, it hides both containers without removing their views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSwitchEvent(event: AdSwitchEvent) {
        if (event.isOpen) {
            adSwitchOn = true
            ViewUtil.show(mDataBinding.clLunar.llAdContent)
            ViewUtil.show(mDataBinding.clLunar.llAdContent2)
            if (mViewModel.mShowDetail.value == true) {
                loadTopAd()
            } else {
                loadBottomAd()
            }
        } else {
            ViewUtil.hide(mDataBinding.clLunar.llAdContent)
            ViewUtil.hide(mDataBinding.clLunar.llAdContent2)
        }
    }

    /**
     * Dismissing the dialogs here keeps them from outliving the fragment's window.
     */
    override fun onDestroy() {
        super.onDestroy()
        goldDialog?.dismiss()
        secondaryDialog?.dismiss()
        bottomAd = null
        topAd = null
    }

    override fun onResume() {
        super.onResume()
        if (ReSplashHelper.isReSplash()) {
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The flag lets the restored instance tell that it was recreated and not freshly created.
        outState.putBoolean("isFragmentRecycled", true)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // A null bundle means a fresh start, so the flag keeps its false default.
        if (savedInstanceState != null) {
            fragmentRecycled = savedInstanceState.getBoolean("isFragmentRecycled")
        }
    }

    /**
     * The host activity must be an AdBaseActivity, or the cast fails. For example, a request at
     * 100 000 ms elapsed blocks every call before 130 000 ms. The timestamp is set before the
     * request, so a second call is blocked even while the first is still loading. When ads are
     * turned off, the top container is hidden instead.
     */
    private fun loadTopAd() {
        if (ProjectConfig.getConfig().isShowAD()) {
            // 30秒广告
            if (SystemClock.elapsedRealtime() - lastTopAdTime < 30 * 1000) return
            lastTopAdTime = SystemClock.elapsedRealtime()
            (requireActivity() as AdBaseActivity<*, *>).loadFeedAd(
                requireActivity(),
                mDataBinding.clLunar.llAdContent2,
                object : FeedAdListener {
                    // Replaces whatever the container held. The express view is first detached
                    // from any earlier parent, because a view can have only one parent and addView
                    // would otherwise throw.
                    override fun onSingleLoaded(ad: GMNativeAd) {
                        topAd = ad
                        mDataBinding.clLunar.llAdContent2.removeAllViews()
                        ViewUtil.removeFromParent(ad.expressView)
                        mDataBinding.clLunar.llAdContent2.addView(ad.expressView)
                        ViewUtil.show(mDataBinding.clLunar.llAdContent2)
                        bindAdToGroup(ad, mDataBinding.clLunar.llAdContent2)
                    }

                    // Restarts the 30-second window from the moment of rendering, so the next
                    // request is allowed 30 s after render, not after request.
                    override fun onRenderSuccess(adView: View) {
                        lastTopAdTime = SystemClock.elapsedRealtime()
                    }
                },
                awaitRenderResult = false
            )
        } else {
            ViewUtil.hide(mDataBinding.clLunar.llAdContent2)
        }
    }

    /**
     * Mirrors loadTopAd for the bottom container, with its own timestamp, so the two slots are
     * throttled independently.
     */
    private fun loadBottomAd() {
        if (ProjectConfig.getConfig().isShowAD()) {
            if (SystemClock.elapsedRealtime() - lastBottomAdTime < 30 * 1000) return
            lastBottomAdTime = SystemClock.elapsedRealtime()
            (activity as AdBaseActivity<*, *>).loadFeedAd(
                requireActivity(),
                mDataBinding.clLunar.llAdContent,
                object : FeedAdListener {
                    override fun onSingleLoaded(ad: GMNativeAd) {
                        bottomAd = ad
                        mDataBinding.clLunar.llAdContent.removeAllViews()
                        ViewUtil.removeFromParent(ad.expressView)
                        mDataBinding.clLunar.llAdContent.addView(ad.expressView)
                        ViewUtil.show(mDataBinding.clLunar.llAdContent)
                        bindAdToGroup(ad, mDataBinding.clLunar.llAdContent)
                    }

                    override fun onRenderSuccess(adView: View) {
                        lastBottomAdTime = SystemClock.elapsedRealtime()
                    }
                },
                awaitRenderResult = false
            )
        } else {
            ViewUtil.hide(mDataBinding.clLunar.llAdContent)
        }
    }

    /**
     * Plays a reward ad through the host activity and runs onAdFinished from the ad's completion
     * callback.
     */
    private fun seeVideoRewardAD(onAdFinished: () -> Unit) {
        requireAdActivity().showRewardAd({ onAdFinished() })
    }

    private var enabled = true


    /**
     * With no thread mode set, EventBus delivers this on the posting thread. Position 1 asks for
     * the bottom ad, which the 30-second throttle may skip.
     */
    @Subscribe
    fun pageSelectEvent(event: PageSelectEvent) {
        if (event.position == 1) {
            loadBottomAd()
        }
    }

    /**
     * Both results come back through the LiveData observers, not as return values.
     */
    override fun lazyLoadData() {
        mViewModel.getCurrentLunar()
        mViewModel.loadData()
    }

    /**
     * The arrows pass offsets of -1 and 1 to the view model, which moves the selected day.
     * tvCompassMore forwards to llCompass with performClick, so both share one handler.
     */
    private fun bindClicks() {
        mDataBinding.layoutTitle.ivDetail.setOnClickListener { handleRefreshClick() }
        mDataBinding.tvDate.setOnClickListener { showTimePicker() }
        mDataBinding.clLunar.llTabooQuery.setOnClickListener { startTaboo() }
        mDataBinding.clLunar.ivPrevDay.setOnClickListener {
            mViewModel.getCurrentLunarByIndex(-1)
        }
        mDataBinding.clLunar.ivNextDay.setOnClickListener {
            mViewModel.getCurrentLunarByIndex(1)
        }
        mDataBinding.clLunar.llCompass.setOnClickListener { openCompass2() }
        mDataBinding.clLunar.tvCompassMore.setOnClickListener {
            mDataBinding.clLunar.llCompass.performClick()
        }
        // Before any Lunar has loaded, the activity opens with no extras. isCurr is true only when
        // the shown day's ymd string equals today's.
        mDataBinding.clLunar.llTimeAvoid.setOnClickListener {
            val intent = Intent(requireContext(), TimeAvoidDetailsActivity::class.java)
            if (mViewModel.lunarCalendarLiveData.value != null) {
                val solar = mViewModel.lunarCalendarLiveData.value?.solar
                intent.putExtra("isCurr", solar?.toYmd() == DateConverter.getTodayYmd())
                intent.putExtra("ymd", solar?.toYmd() ?: "")
            }
            startActivity(intent)
        }
        // Each section passes its own fixed keyword to the search screen, and tvMore passes an
        // empty string.
        mDataBinding.clLunar.llYiJi.setOnClickListener { openAlmanacSearch("宜忌") }
        mDataBinding.clLunar.llWuXing.setOnClickListener { openAlmanacSearch("五行") }
        mDataBinding.clLunar.llZhiShen.setOnClickListener { openAlmanacSearch("值神") }
        mDataBinding.clLunar.llPengZu.setOnClickListener { openAlmanacSearch("彭祖") }
        mDataBinding.clLunar.llChongSha.setOnClickListener { openAlmanacSearch("冲煞") }
        mDataBinding.clLunar.llXingXiu.setOnClickListener { openAlmanacSearch("星宿") }
        mDataBinding.clLunar.llTaiShen.setOnClickListener { openAlmanacSearch("胎神") }
        mDataBinding.clLunar.llJianChu.setOnClickListener { openAlmanacSearch("建除") }
        mDataBinding.clLunar.llJiShen.setOnClickListener { openAlmanacSearch("吉神") }
        mDataBinding.clLunar.llXiongShen.setOnClickListener { openAlmanacSearch("凶神") }
        mDataBinding.clLunar.tvMore.setOnClickListener { openAlmanacSearch("") }
    }

    /**
     * Turns on the detail view, which the mShowDetail observer then makes visible, and requests
     * the top ad that belongs with it.
     */
    private fun handleRefreshClick() {
        mViewModel.setShowDetail(true)
        loadTopAd()
    }

    /**
     * If today's value has not loaded, calling toString on the null-safe fields yields the string
     * "null", which is passed on as is.
     */
    private fun backToToday() {
        val today = mViewModel.todayLunarLiveData.value
        mViewModel.setCurrentLunarByDay(
            today?.year.toString(),
            today?.month.toString(),
            today?.day.toString()
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshEvent) {
        refreshAdConfig()
    }

    private fun refreshAdConfig() {
        if (ProjectConfig.getConfig().isShowAD()) {

        } else {

        }
    }

    /**
     * Observers use the fragment as lifecycle owner. currentLunarLiveData drives the header date,
     * and lunarCalendarLiveData drives the body.
     */
    override fun initDataObserver() {
        mViewModel.mShowDetail.observe(this) { show ->
            if (!show) {
                mDataBinding.clLunar.llDetail.visibility = View.GONE
            } else {
                mDataBinding.clLunar.llDetail.visibility = View.VISIBLE
            }
        }

        mViewModel.currentLunarLiveData.observe(this) { date ->
            updateTextLunar(date)
        }


        mViewModel.lunarCalendarLiveData.observe(this) { data ->
            //日历UI
            updateCalendarUi(data)
        }

        // Shows or closes the shared loading dialog as the view model's loading flag changes.
        mViewModel.loadingLiveData.observe(this) { loading ->
            if (loading) {
                LoadingUtils.showLoadingDialog(requireContext())
            } else {
                LoadingUtils.closeDialog()
            }
        }

    }

    /**
     * Fills the body from one Lunar value. The yi and ji grids get new adapters on every call
     * rather than reusing old ones. The week number comes from the solar Calendar, so its first
     * week follows that Calendar's locale rules.
     */
    private fun updateCalendarUi(lunar: Lunar) {
        val solar = lunar.solar
        val lunarDate = "${lunar.monthInChinese}月${lunar.dayInChinese}"
        mDataBinding.clLunar.tvLunarDate.text = lunarDate
        val weekOfYear = solar.calendar.get(Calendar.WEEK_OF_YEAR)
        mDataBinding.clLunar.tvSolarDate.text =
            "${lunar.yearInGanZhi}年 ${lunar.monthInGanZhi}月 ${lunar.dayInGanZhi}日 [属${lunar.yearShengXiao}] 周${lunar.weekInChinese} 第${weekOfYear}周"
        val yiAdapter = TextGridAdapter<String>(requireContext())
        mDataBinding.clLunar.gvYi.adapter = yiAdapter
        val jiAdapter = TextGridAdapter<String>(requireContext())
        mDataBinding.clLunar.gvJi.adapter = jiAdapter
        yiAdapter.setData(lunar.dayYi)
        jiAdapter.setData(lunar.dayJi)
        mDataBinding.clLunar.tvDirectionFirst.text = lunar.dayPositionCaiDesc
        mDataBinding.clLunar.tvDirectionSecond.text = lunar.dayPositionXiDesc
        mDataBinding.clLunar.tvDirectionThird.text = lunar.dayPositionFuDesc
        mDataBinding.clLunar.tvDirectionFourth.text = lunar.dayPositionYangGuiDesc
        mDataBinding.clLunar.tvWuXing.text = lunar.dayNaYin
        val chongSha = "冲${lunar.dayChongDesc} 煞${lunar.daySha}"
        mDataBinding.clLunar.tvChongSha.text = chongSha
        mDataBinding.clLunar.tvZhiShen.text = lunar.dayTianShen
        val xingXiu = "${lunar.xiu}${mViewModel.getStarsLuminary(lunar.xiu)}${lunar.xiuLuck}"
        mDataBinding.clLunar.tvXingXiu.text = xingXiu
        val pengZuGan = lunar.pengZuGan
        val pengZuZhi = lunar.pengZuZhi
        // Each Pengzu string is split into two 4-character halves, one per line: characters 0–3
        // and 4–7. Text past 8 characters is dropped, and a string shorter than 8 leaves the
        // previous day's text in place.
        if (pengZuGan.length >= 8) {
            mDataBinding.clLunar.tvPengZuGan1.text = pengZuGan.substring(0, 4)
            mDataBinding.clLunar.tvPengZuGan2.text = pengZuGan.substring(4, 8)
        }
        if (pengZuZhi.length >= 8) {
            mDataBinding.clLunar.tvPengZuZhi1.text = pengZuZhi.substring(0, 4)
            mDataBinding.clLunar.tvPengZuZhi2.text = pengZuZhi.substring(4, 8)
        }
        // 每两项合并为一行
        val luckyList = ArrayList<String>()
        val fierceList = ArrayList<String>()
        // Adjacent items are joined two per row, starting from the even indices. For example, with
        // 5 items the rows are "1 2", "3 4" and "5". The fifth item has no partner, so it has a
        // row of its own. The fierce list below is paired the same way.
        for (i in 0..lunar.dayJiShen.size - 1) {
            // A partner exists when i + 1 is still in range. Odd indices are skipped because the
            // even row before them has already used them.
            if (i + 1 <= lunar.dayJiShen.size - 1 && i % 2 == 0) {
                luckyList.add("${lunar.dayJiShen[i]} ${lunar.dayJiShen[i + 1]}")
            } else if (i % 2 == 0) {
                luckyList.add(lunar.dayJiShen[i])
            }
        }
        for (i in 0..lunar.dayXiongSha.size - 1) {
            if (i + 1 <= lunar.dayXiongSha.size - 1 && i % 2 == 0) {
                fierceList.add("${lunar.dayXiongSha[i]} ${lunar.dayXiongSha[i + 1]}")
            } else if (i % 2 == 0) {
                fierceList.add(lunar.dayXiongSha[i])
            }
        }
        mLuckyAdapter.setList(luckyList)
        mFierceAdapter.setList(fierceList)
        mDataBinding.clLunar.tvTaiShen.text = lunar.dayPositionTai
        // The Jianchu value is shown with a "日" suffix.
        mDataBinding.clLunar.tvJianChu.text = lunar.zhiXing + "日"
        // The hour list is built for the shown day, and isToday is passed so the helper can treat
        // the current day differently.
        val isToday = solar.toYmd() == DateConverter.getTodayYmd()
        val timeAvoidList = TimeAvoidHelper.getTimeAvoidList(isToday, solar.toYmd())
        // Layout is let through while the new day's list is set, then suppressed again.
        mDataBinding.clLunar.rvTimeAvoid.suppressLayout(false)
        mTimeAvoidAdapter.setList(timeAvoidList)
        mDataBinding.clLunar.rvTimeAvoid.suppressLayout(true)
    }

    /**
     * Builds a Calendar from the selected date's strings, keeping the current time of day from
     * Calendar.getInstance, and sends its epoch millis. Months are 1-based here, hence the −1: "3"
     * becomes Calendar.MONTH 2. A missing or non-numeric part becomes 0, and the lenient Calendar
     * rolls that over; for example, day 0 becomes the last day of the previous month. Nothing
     * opens while no date is selected.
     */
    private fun openAlmanacSearch(keywords: String) {
        val currentLunarDate = mViewModel.currentLunarLiveData.value
        currentLunarDate?.let { lunarDateValue ->
            val calendar: Calendar = Calendar.getInstance()
            calendar.set(
                Calendar.YEAR,
                lunarDateValue.year?.toIntOrNull() ?: 0
            )
            calendar.set(
                Calendar.MONTH,
                (lunarDateValue.month?.toIntOrNull() ?: 0) - 1
            )
            calendar.set(
                Calendar.DAY_OF_MONTH,
                lunarDateValue.day?.toIntOrNull() ?: 0
            )
            val intent = Intent(requireActivity(), AlmanacActivity::class.java)
            intent.putExtra("keywords", keywords)
            intent.putExtra("timestamp", calendar.time.time)
            startActivity(intent)
        }
    }

    private fun startTaboo() {
        // The analytics event is logged before the taboo screen opens.
        Analytics.onEvent("calendar_auspicious_day_inquiry")
        startActivity(Intent(requireContext(), TabooActivity::class.java))
    }

    /**
     * 弹出领取金币弹窗
     * @param data 金币信息
     */
    private fun showGetGoldDialog(data: ReceiveGoldData) { //领取金币dialog
        // Keeps the dialog in goldDialog so onDestroy can dismiss it. Its action button plays a
        // reward ad. When the ad finishes, the dialog closes and doublePoint is called with the
        // secret, and its result is shown by calling this method again with the new data.
        goldDialog = DialogHelper.showSuccessDialogInternal(
            requireActivity() as AdBaseActivity<*, *>,
            data,
            "查看今日黄历",
            { dialog ->
                seeVideoRewardAD {
                    dialog.dismiss()
                    mViewModel.doublePoint(data.doublePointSecret) {
                        showGetGoldDialog(it)
                    }
                }
            }
        )
    }

    private fun refreshTodayData() {
        // Reloads the day's data by the id the view model currently holds.
        val currentLunarId = mViewModel.currentLunarId
        mViewModel.getLunarById(currentLunarId)
    }


    /**
     * Opens the compass with only the lunar id and no Index extra, unlike the four direction
     * shortcuts below.
     */
    private fun openCompass2() {
        val currentLunarId = mViewModel.currentLunarId
        val intent = Intent(requireContext(), NewCompassActivity::class.java)
        intent.putExtra("id", currentLunarId)
        startActivity(intent)
    }

    /**
     * Updates the header for a newly selected date. Back-to-today shows only when both dates are
     * known and their concatenated year-month-day strings differ. Otherwise it is made INVISIBLE,
     * which keeps its space in the layout.
     */
    private fun updateTextLunar(date: LunarDate) {
        val selectDate = (date.year ?: "") + (date.month ?: "") + (date.day ?: "")
        val today = mViewModel.todayLunarLiveData.value
        val todayDate = (today?.year ?: "") + (today?.month ?: "") + (today?.day ?: "")
        if (selectDate != todayDate && selectDate.isNotEmpty() && todayDate.isNotEmpty()) {
            mDataBinding.tvBackToday.visibility = View.VISIBLE
        } else {
            mDataBinding.tvBackToday.visibility = View.INVISIBLE
        }
        // Requests the history entries for the selected month and day.
        mViewModel.todayInHistory(date.month.toString(), date.day.toString())
        mDataBinding.tvDate.text = "${date.year}年${date.month}月${date.day}日"
        // A missing or non-numeric year is passed as 0.
        val huangDiYear = AlmanacHelper.getHuangDiYear(date.year?.toIntOrNull() ?: 0)
        mDataBinding.clLunar.tvHuangDi.text =
            "黄帝纪元" + huangDiYear.toChineseNumber() + "年"
        // The Lunar for the solar-term lookup is built on the IO dispatcher, and the background is
        // set back on the main thread once withContext returns. lifecycleScope cancels the work
        // when the fragment is destroyed.
        lifecycleScope.launch {
            val jieQiString = withContext(Dispatchers.IO) {
                val calendar = Calendar.getInstance()
                calendar.set(
                    date.year?.toIntOrNull() ?: 0,
                    (date.month?.toIntOrNull() ?: 0) - 1,
                    date.day?.toIntOrNull() ?: 0
                )
                Lunar(calendar.time).jieQi
            }
            // When the day has no solar term, or the term has no drawable, resource 0 clears the
            // background.
            if (jieQiString.isNullOrEmpty()) {
                mDataBinding.clLunar.ivJieQi.setBackgroundResource(0)
            } else {
                val background = AlmanacHelper.getJieQiBackground(jieQiString)
                if (background == null) {
                    mDataBinding.clLunar.ivJieQi.setBackgroundResource(0)
                } else {
                    mDataBinding.clLunar.ivJieQi.setBackgroundResource(background)
                }
            }
        }
        // Puts in placeholder text, reloads the day's data by id and hides the tip.
        mDataBinding.clLunar.tvAlmanacData.text = "暂无数据"
        refreshTodayData()
        mDataBinding.llTip.visibility = View.GONE
    }

    private fun openCompassFirst() {
        // Index values 0 to 3 go with the four compass rows, so the compass opens on the row that
        // was tapped.
        val currentLunarId = mViewModel.currentLunarId
        val intent = Intent(requireContext(), NewCompassActivity::class.java)
        intent.putExtra("id", currentLunarId)
        intent.putExtra("Index", 0)
        startActivity(intent)
    }

    private fun openCompassSecond() {
        val currentLunarId = mViewModel.currentLunarId
        val intent = Intent(requireContext(), NewCompassActivity::class.java)
        intent.putExtra("id", currentLunarId)
        intent.putExtra("Index", 1)
        startActivity(intent)
    }

    private fun openCompassThird() {
        val currentLunarId = mViewModel.currentLunarId
        val intent = Intent(requireContext(), NewCompassActivity::class.java)
        intent.putExtra("id", currentLunarId)
        intent.putExtra("Index", 2)
        startActivity(intent)
    }

    private fun openCompassFourth() {
        val currentLunarId = mViewModel.currentLunarId
        val intent = Intent(requireContext(), NewCompassActivity::class.java)
        intent.putExtra("id", currentLunarId)
        intent.putExtra("Index", 3)
        startActivity(intent)
    }

    /**
     * Builds a new picker on every call, with only the year, month and day wheels enabled by the
     * type array. Confirm hands the picked date to the select callback, which turns it into
     * strings and sets it in the view model.
     */
    private fun showTimePicker() {
        var currentNlTv: TextView? = null
        picker = TimePickerBuilder(
            activity
        ) { date: Date, v: View ->
            val year = CommonUtil.getYearByDate(date)
            val month = CommonUtil.getMonthByDate(date)
            val day = CommonUtil.getDayByDate(date)
            mViewModel.setCurrentLunarByDay(year, month, day)
        }
            .setDividerColor(
                resources.getColor(R.color.calender_fragment_picker_divider_color)
            )
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setTextColorCenter(
                resources.getColor(R.color.calender_fragment_picker_center_text_color)
            )
            .setTextColorOut(
                resources.getColor(R.color.calender_fragment_picker_out_text_color)
            )

            .setContentTextSize(20)
            .setLineSpacingMultiplier(3f)
            .setLayoutRes(R.layout.pickerview_custom_lunar) { v ->
                val tvSubmit = v.findViewById<TextView>(R.id.tv_confirm)
                val tvCancel = v.findViewById<TextView>(com.jallenia.ad.R.id.tv_cancel)
                val tvYang = v.findViewById<TextView>(R.id.tv_yangli)
                val tvNong = v.findViewById<TextView>(R.id.tv_nongli)
                // Found when the custom layout is inflated, and then written both here and by the
                // wheel-change listener.
                currentNlTv = v.findViewById<TextView>(R.id.current_nl_tv)
                //去除头部
                val vTemp = v.findViewById<View>(R.id.v_temp)
                val layoutParams = vTemp.layoutParams
                layoutParams.height = 0
                vTemp.layoutParams = layoutParams

                // reSetDate must be cleared before dismiss, because dismissing runs the listener
                // that reads it.
                tvSubmit.setOnClickListener {
                    reSetDate = false
                    picker.returnData()
                    picker.dismiss()
                }
                tvCancel.setOnClickListener {
                    reSetDate = true
                    picker.dismiss()
                }
                //农历和阳历的切换，以及农历时间的显示
                tvYang.isSelected = true
                tvNong.isSelected = false
                tvYang.setOnClickListener {
                    if (!tvYang.isSelected) {
                        tvYang.isSelected = true
                        tvNong.isSelected = false
                        picker.isLunarCalendar = false
                    }
                }
                tvNong.setOnClickListener {
                    if (!tvNong.isSelected) {
                        tvNong.isSelected = true
                        tvYang.isSelected = false
                        picker.isLunarCalendar = true
                    }
                }

                //初始化农历的日期
                val c = DateUtil.getSelectedCalendar(
                    mViewModel.currentLunarLiveData.value?.year,
                    mViewModel.currentLunarLiveData.value?.month,
                    mViewModel.currentLunarLiveData.value?.day
                )
                // Lunar months and days are 1-based, so −1 turns them into 0-based indices for the
                // name lookups. In the Lunar library a leap month is negative, so on leap-month
                // days the guard fails and the text is left as it was.
                val lunar = Lunar(c.time)
                if (lunar.month - 1 >= 0 && lunar.day - 1 >= 0 && lunar.week >= 0) {
                    val currentNLYear = lunar.year
                    val currentNLMonth = CommonUtil.getNLMonthStr(lunar.month - 1)
                    val currentNLDay = CommonUtil.getNLDayStr(lunar.day - 1)
                    val currentNLWeek = CommonUtil.getNLWeekStr(lunar.week)
                    currentNlTv?.text =
                        currentNLYear.toString() + "年" + currentNLMonth + "月" + currentNLDay + currentNLWeek
                }
            }
            .setTimeSelectChangeListener { date ->
                val calendar = Lunar(date)
                if (calendar.month - 1 >= 0 && calendar.day - 1 >= 0
                    && calendar.week >= 0
                ) {
                    val currenttNLYear = calendar.year
                    val currentNLMonth =
                        CommonUtil.getNLMonthStr(calendar.month - 1)
                    val currentNLDay =
                        CommonUtil.getNLDayStr(calendar.day - 1)
                    val currentNLWeek =
                        CommonUtil.getNLWeekStr(calendar.week)
                    currentNlTv?.text =
                        currenttNLYear.toString() + "年" + currentNLMonth + "月" + currentNLDay + currentNLWeek

                }
            }
            .setDate(
                DateUtil.getSelectedCalendar(
                    mViewModel.currentLunarLiveData.value?.year,
                    mViewModel.currentLunarLiveData.value?.month,
                    mViewModel.currentLunarLiveData.value?.day
                )
            )
            .setDecorView(
                activity?.window?.decorView?.findViewById<View>(android.R.id.content) as ViewGroup
            )

            .build()

        picker.show()
        // Dismiss runs after both confirm and cancel, but only cancel sets reSetDate, so
        // confirming keeps the picked day.
        picker.setOnDismissListener {
            // 取消选择时恢复为今天
            if (reSetDate) {
                val today = mViewModel.todayLunarLiveData.value
                mViewModel.setCurrentLunarByDay(
                    today?.year.toString(),
                    today?.month.toString(),
                    today?.day.toString()
                )
            }
        }
    }
}
