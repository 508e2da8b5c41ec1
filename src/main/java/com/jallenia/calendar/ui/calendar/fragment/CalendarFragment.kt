/*
 * Drives the home calendar screen, a vertical RecyclerView of seven cards numbered 0 to 6 that
 * initView builds once with empty data holders. lazyLoadData asks the view model to load each
 * card's content. Each observer in initDataObserver finds its card by position, stores the value
 * in that card's holder and redraws only that row. The adapter's date-change callback, the "today"
 * button and the date picker all write mViewModel.date, and the callback keeps the lunar date text
 * and the "today" button in step with it. The dialog and popup references are kept between clicks
 * so that onDestroyView can dismiss them and clear them.
 */
package com.jallenia.calendar.ui.calendar.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.jallenia.ad.R
import com.jallenia.base.base.BaseVmDbFragment
import com.jallenia.base.data.bean.CalendarItemData
import com.jallenia.base.data.bean.ConstellationData
import com.jallenia.base.data.bean.TimeAvoidData
import com.jallenia.base.data.bean.TodayInHistoryData
import com.jallenia.base.data.bean.TrafficRestrictionResult
import com.jallenia.base.data.model.Sign
import com.jallenia.base.util.LogUtil
import com.jallenia.calendar.ui.calendar.viewmodel.CalendarViewModel2
import com.jallenia.calendar.ui.calendar.popup.ConstellationPopup
import com.jallenia.calendar.util.CommonUtil
import com.jallenia.calendar.util.DensityUtil
import com.jallenia.calendar.util.DialogHelper
import com.didichuxing.doraemonkit.kit.toolpanel.decoration.HorizontalDividerItemDecoration
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.gyf.immersionbar.ImmersionBar
import com.nlf.calendar.Lunar
import com.nlf.calendar.util.SolarUtil
import java.util.Calendar
import java.util.Date
import com.jallenia.calendar.databinding.FragmentCalendarBinding
import unnamed.HomeCalendarAdapter

/**
 * Home calendar screen: a list of seven fixed cards whose contents are filled in as the view
 * model's data arrives.
 */
class CalendarFragment : BaseVmDbFragment<CalendarViewModel2, FragmentCalendarBinding>() {

    /**
     * Null until initView assigns it; every use goes through ?., so observer calls that arrive
     * before that do nothing.
     */
    private var calendarAdapter: HomeCalendarAdapter? = null

    /**
     * Reassigned on each showDatePicker call; the confirm, cancel and calendar-toggle listeners
     * read it only when clicked, which is after the built picker has been assigned here.
     */
    private lateinit var picker: TimePickerView

    /**
     * Holds the sign-selection dialog from the constellation card click so onDestroyView can
     * dismiss it.
     */
    private var constellationDialog: Dialog? = null

    companion object {
        /**
         * Arguments is an empty Bundle; nothing here reads it.
         */
        fun newInstance() = CalendarFragment().apply { arguments = Bundle() }
    }

    override fun getLayoutId(): Int = R.layout.fragment_calendar
    @SuppressLint("SetTextI18n")
    override fun initDataObserver() {
        // The loop finds the card whose position is 1, but the holder is read by fixed list index
        // 1, which matches only because initView adds the cards in position order.
        mViewModel.upcomingFestivals.observe(this) { list ->
            calendarAdapter?.data?.forEachIndexed { index, item ->
                if (item.position == 1) {
                    // The cast is unchecked on the type argument; if the element isn't a
                    // CalendarItemData, as? yields null and setData is skipped, but the row is
                    // still notified.
                    val data =
                        (calendarAdapter?.data?.get(1) as? CalendarItemData<Any?>)
                    data?.setData(list)
                    calendarAdapter?.notifyItemChanged(index)

                }
            }
        }
        // Same pattern for card 2; the holder is read by list index 2 and filled with the traffic
        // restriction result.
        mViewModel.trafficRestriction.observe(this) { result ->
            calendarAdapter?.data?.forEachIndexed { index, item ->
                if (item.position == 2) {
                    val data =
                        (calendarAdapter?.data?.get(2) as? CalendarItemData<TrafficRestrictionResult?>)
                    data?.setData(result)
                    calendarAdapter?.notifyItemChanged(index)

                }
            }
        }
        // Card 3, read by list index 3; the inner item shadows the loop's item inside the if.
        mViewModel.todayInHistory.observe(this) { data ->

            calendarAdapter?.data?.forEachIndexed { index, item ->
                if (item.position == 3) {
                    val item =
                        (calendarAdapter?.data?.get(3) as? CalendarItemData<TodayInHistoryData?>)
                    item?.setData(data)
                    calendarAdapter?.notifyItemChanged(index)

                }
            }
        }
        // From here on, the cards cast and fill the loop's own item instead of reading a fixed
        // index.
        mViewModel.constellationData.observe(this) { data ->
            calendarAdapter?.data?.forEachIndexed { index, item ->
                if (item.position == 4) {
                    (item as? CalendarItemData<ConstellationData>)?.setData(data)
                    calendarAdapter?.notifyItemChanged(index)
                }
            }
        }
        mViewModel.timeAvoidList.observe(this) { list ->
            calendarAdapter?.data?.forEachIndexed { index, item ->
                if (item.position == 5) {
                    (item as? CalendarItemData<List<TimeAvoidData>>)?.setData(list)
                    calendarAdapter?.notifyItemChanged(index)
                }
            }
        }
        mViewModel.sign.observe(this) { sign ->
            calendarAdapter?.data?.forEachIndexed { index, item ->
                if (item.position == 6) {
                    (item as? CalendarItemData<Sign>)?.setData(sign)
                    calendarAdapter?.notifyItemChanged(index)
                }
            }
        }
        // Row 0 is the calendar card, which has no holder to fill; only a true value redraws it,
        // and false is ignored.
        mViewModel.holidayUpdated.observe(this) {
            // 节假日更新了，刷新节假日条目

            if (it) {
                calendarAdapter?.notifyItemChanged(0)
            }
        }


    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        //状态栏高度
        val statusBarHeight = ImmersionBar.getStatusBarHeight(requireActivity())
        // Assigning the params back, and not only changing the height, is what makes the view
        // request a new layout at the new height.
        val layoutParams = mDataBinding.statusBar.layoutParams
        layoutParams.height = statusBarHeight
        mDataBinding.statusBar.layoutParams = layoutParams
        mDataBinding.tvToday.setOnClickListener {
            // Jumps to the current moment; the adapter's scroll is what moves the calendar card to
            // that date.
            mViewModel.date = Date()
            calendarAdapter?.scrollToDate(mViewModel.date)
        }

        // Builds cards 0 to 6. Card 0 carries only its index. Cards 1 to 6 start with empty
        // holders of the types their observers later cast to and fill in.
        // View type of each card in HomeCalendarAdapter: calendar, festivals, traffic, history,
        // constellation, time avoid, lot.
        val itemTypes = intArrayOf(0, 7, 8, 10, 5, 6, 9)
        // Cards are added in order 0..6, so each card's list index equals its position, which the
        // first three observers depend on.
        val mutableListOf = mutableListOf<CalendarItemData<out Any>>()
        for (i in 0..6) {
            // Each holder's type must match the cast in its observer, or that observer's setData
            // is skipped; card 0 holds only its Int index.
            val plusId: CalendarItemData<out Any> = when (i) {
                1 -> CalendarItemData(ArrayList<Any?>())
                2 -> CalendarItemData(TrafficRestrictionResult())
                3 -> CalendarItemData(TodayInHistoryData())
                4 -> CalendarItemData(ConstellationData())
                5 -> CalendarItemData(ArrayList<TimeAvoidData>())
                6 -> CalendarItemData(Sign())
                else -> CalendarItemData(i)

            }
            plusId.itemType = itemTypes[i]


            // Observers match on this position, not on the view type.
            plusId.setPosition(i)
            mutableListOf.add(plusId)
        }
        val linearLayoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        linearLayoutManager.isSmoothScrollbarEnabled = true
        mDataBinding.recyclerView.layoutManager = linearLayoutManager
        (mDataBinding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // A cache of 24 is more than the seven cards, so cards scrolled off screen keep their
        // bound views instead of being bound again.
        mDataBinding.recyclerView.setItemViewCacheSize(24)
        mDataBinding.recyclerView.setHasFixedSize(true)
        mDataBinding.recyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(requireContext())
                .size(DensityUtil.dp(10))
                .color(requireContext().getResources().getColor(R.color.bg_alpha))
                .build()
        )
        // 初始化适配器
        calendarAdapter = HomeCalendarAdapter().apply {
            setDateChangeListener(object : HomeCalendarAdapter.DateChangeListener {
                // Called by the adapter when its shown date changes: it shows the lunar text,
                // stores the date in the view model and decides whether the "today" button is
                // needed.
                override fun onDateChanged(date: Date, lunar: Lunar, lunarText: String) {
                    // ViewModel更新当前日期
                    mDataBinding.tvDate.text = lunarText
                    mViewModel.date = date
                    // Both sides use the same unpadded year-month-day format, with +1 because
                    // Calendar.MONTH counts from 0 (month 0 prints as 1), so equal strings mean
                    // the same day whatever the time of day.
                    val today =
                        "${Calendar.getInstance().get(Calendar.YEAR)}-${Calendar.getInstance().get(
                            Calendar.MONTH
                        ) + 1}-${Calendar.getInstance().get(Calendar.DAY_OF_MONTH)}"

                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    val currentDate =
                        "${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}-${
                            calendar.get(
                                Calendar.DAY_OF_MONTH
                            )
                        }"

                    // The button is hidden only when the shown day is today; any other day shows
                    // it as a way back.
                    if (today == currentDate) {
                        mDataBinding.tvToday.visibility = View.GONE
                    } else {
                        mDataBinding.tvToday.visibility = View.VISIBLE
                    }
                }
            })
            setMarkerListener(object : HomeCalendarAdapter.MarkerListener {})

            setTrafficListener(object : HomeCalendarAdapter.TrafficListener {
                override fun onTrafficClick() {
                    // Handed the context so the view model can show its city setting UI.
                    mViewModel.showSetCity(requireContext())
                }
            })
            setConstellationListener(object : HomeCalendarAdapter.ConstellationListener {
                override fun onConstellationClick() {
                    // 星座点击事件

                    // ViewModel更新星座数据
                    constellationDialog = DialogHelper.showSelectPositionDialog(
                        requireActivity(), mViewModel.constellationIndex
                    ) { position ->
                        mViewModel.loadConstellationData(position)
                    }
                }
            })

        }
        // The list is set before the adapter is attached, so the first layout already has all
        // seven cards.
        calendarAdapter?.setList(mutableListOf)
        mDataBinding.recyclerView.adapter = calendarAdapter
        mDataBinding.tvDate.setOnClickListener {
            showDatePicker()
        }
        initPopupClick()


    }

    /**
     * The popup is created lazily on the first click and reused after that; a click while it is
     * showing does nothing.
     */
    private fun initPopupClick() {
        mDataBinding.ivMore.setOnClickListener {
            if (constellationPopup?.isShowing == true) return@setOnClickListener
            if (constellationPopup == null) {
                constellationPopup = ConstellationPopup(requireContext())
            }

            // Drops down under the more icon, shifted 14dp down and not shifted sideways.
            constellationPopup?.showAsDropDown(mDataBinding.ivMore, 0, DensityUtil.dp(14))// 在指定控件下显示PopupWindow
        }
    }

    /**
     * Only starts the loads; each result reaches its card through the observers in
     * initDataObserver.
     */
    override fun lazyLoadData() {
        // Today's sign, as its index in SolarUtil.XINGZUO, is passed to the view model.
        val constellationIndex = SolarUtil.XINGZUO.indexOf(Lunar().solar.xingZuo)
        // indexOf gives -1 if today's sign text isn't in the array, and that value is passed on
        // unchanged.
        mViewModel.loadConstellationData(constellationIndex)
        mViewModel.loadTimeAvoidData()
        mViewModel.loadUpcomingFestivals()
        mViewModel.restoreSelectedCity()
        mViewModel.loadRandomSign()
        mViewModel.loadTodayInHistory()
        mViewModel.loadYearHoliday()
    }

    private var constellationPopup: ConstellationPopup? = null  // 星座弹窗
    /**
     * Builds a new picker on every call, preset to the view model's current date.
     */
    private fun showDatePicker() {
        // 农历文字控件，在自定义布局中赋值
        var tvNlTime: TextView? = null
        val instance = Calendar.getInstance()
        // Copies the view model's date into a Calendar, because the picker's setDate takes a
        // Calendar.
        instance.timeInMillis = mViewModel.date.time


        // Runs when returnData is called from the confirm button: it scrolls the calendar card to
        // the chosen date and stores that date.
        picker = TimePickerBuilder(activity) { date, view ->
            //监听日期选择结果
            calendarAdapter?.scrollToDate(date)
            mViewModel.date = date
            LogUtil.d("dev", "date:${date}")


        }
            .setDividerColor(resources.getColor(R.color.calender_fragment_picker_divider_color))// 分割线颜色
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setTextColorCenter(resources.getColor(R.color.calender_fragment_picker_center_text_color))// 中间Item文字颜色
            .setTextColorOut(resources.getColor(R.color.calender_fragment_picker_out_text_color))
            .setContentTextSize(20)//文字大小
            .setLineSpacingMultiplier(3f)// 文字的间距
            .setLayoutRes(R.layout.pickerview_custom_lunar) { v ->

                //自定义布局中的控件初始化及事件处理
                val tvSubmit = v.findViewById<TextView>(R.id.tv_confirm)
                val tvCancel = v.findViewById<TextView>(R.id.tv_cancel)

                val tvYang = v.findViewById<TextView>(R.id.tv_yangli)
                val tvNong = v.findViewById<TextView>(R.id.tv_nongli)
                tvNlTime = v.findViewById<TextView>(R.id.current_nl_tv)
                val tempView = v.findViewById<View>(R.id.v_temp)
                val layoutParams = tempView.layoutParams
                // The placeholder view is collapsed to zero height.
                layoutParams.height = 0

                tempView.layoutParams = layoutParams

                //关闭弹窗
                tvSubmit.setOnClickListener { view ->
                    //返回点击时的时间
                    picker.returnData()
                    // returnData runs the result callback above before the picker closes.
                    picker.dismiss()
                }
                tvCancel.setOnClickListener { view ->
                    mViewModel.date = Date()
                    calendarAdapter?.scrollToDate(mViewModel.date)
                    picker.dismiss()
                }
                tvYang.isSelected = true
                tvNong.isSelected = false
                tvYang.setOnClickListener { view ->
                    if (!tvYang.isSelected) {
                        tvYang.isSelected = true
                        tvNong.isSelected = false
                        // The guard skips the switch when the solar tab is already selected;
                        // otherwise the picker switches its wheels back to solar dates.
                        picker.setLunarCalendar(false)
                    }

                }
                tvNong.setOnClickListener { view ->
                    if (!tvNong.isSelected) {
                        tvNong.isSelected = true
                        tvYang.isSelected = false
                        picker.setLunarCalendar(true)
                    }
                }
                // 获取农历时间
                val lunar = Lunar(mViewModel.date)
                // Month and day are turned into zero-based indices for CommonUtil, so values below
                // 1, or a negative week, leave the text unset. For example, month 1 and day 15
                // become indices 0 and 14.
                if (lunar.month - 1 < 0 || lunar.day - 1 < 0 || lunar.week < 0) return@setLayoutRes

                val nlMonthStr = CommonUtil.getNLMonthStr(lunar.month - 1)
                val nlDayStr = CommonUtil.getNLDayStr(lunar.day - 1)
                val nlWeekStr = CommonUtil.getNLWeekStr(lunar.week)
                val year = lunar.year
                LogUtil.d("dev", "date2:${year}年" + nlMonthStr + "月" + nlDayStr + nlWeekStr)
                tvNlTime?.text = "${year}年${nlMonthStr}月${nlDayStr}${nlWeekStr}"
            }
            .setTimeSelectChangeListener { date ->
                val lunar = Lunar(date)
                // Same check as in the layout callback; on each wheel change, the header is
                // rewritten for the newly shown date.
                if (lunar.month - 1 < 0 || lunar.day - 1 < 0 || lunar.week < 0) return@setTimeSelectChangeListener
                val nlMonthStr = CommonUtil.getNLMonthStr(lunar.month - 1)
                val nlDayStr = CommonUtil.getNLDayStr(lunar.day - 1)
                val nlWeekStr = CommonUtil.getNLWeekStr(lunar.week)
                val year = lunar.year
                LogUtil.d("dev", "date3:${year}年" + nlMonthStr + "月" + nlDayStr + nlWeekStr)
                tvNlTime?.text = "${year}年${nlMonthStr}月${nlDayStr}${nlWeekStr}"
            }

            .setDecorView(activity?.window?.decorView?.findViewById<View>(android.R.id.content) as ViewGroup)
            .build()

        // Applied after build, so the wheels open on the view model's date.
        picker.setDate(instance)// 弹出选择器时重新设置当前时间
        picker.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both overlays are dismissed and cleared with the view, so they don't outlive it; the
        // next view creates a new popup on its first click.
        constellationDialog?.dismiss()
        constellationDialog = null
        constellationPopup?.dismiss()
        constellationPopup = null
    }
}
