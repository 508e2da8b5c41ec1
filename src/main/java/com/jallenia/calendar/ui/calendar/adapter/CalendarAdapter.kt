/*
 * Feeds the calendar home screen's multi-type list by mapping each CalendarItemData's itemType to
 * a layout in init and to a branch of convert. Each branch casts the item's data to the shape that
 * card expects and hands it to a bind helper, which fills views and wires clicks. Host code sets
 * callback listeners through the setters; the cards fire them when tapped. The holiday card also
 * stores its Miui10Calendar in calendarView, so setCalendarDate works only after that card has
 * been bound. Cards 11, 13, 16 and 17 get their content from fragments placed in
 * onViewAttachedToWindow, not from convert.
 */
package com.jallenia.calendar.ui.calendar.adapter

import android.content.Intent
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.ad.rewardvideo.toColor
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.CalendarHoliday
import com.jallenia.base.data.bean.CalendarItemData
import com.jallenia.base.data.bean.CommonItemData
import com.jallenia.base.data.bean.ConstellationData
import com.jallenia.base.data.bean.HomeWeatherTotalData
import com.jallenia.base.data.bean.SpiritualSwaData
import com.jallenia.base.data.bean.TimeAvoidData
import com.jallenia.base.data.bean.TodayInHistoryBean
import com.jallenia.base.data.bean.TodayInHistoryData
import com.jallenia.base.data.bean.TrafficRestrictionResult
import com.jallenia.base.data.bean.UpcomingFestivals
import com.jallenia.base.data.bean.WelfareData
import com.jallenia.base.data.bean.YearByHoliday
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.LogUtil
import com.jallenia.calendar.R
import com.jallenia.calendar.base.AdHelper
import com.jallenia.calendar.share.ShareActivity
import com.jallenia.calendar.ui.almanac.activity.TimeAvoidDetailsActivity
import com.jallenia.calendar.ui.almanac.adapter.NewLunarAvoidAdapter
import com.jallenia.calendar.ui.almanac.adapter.TimeAvoidShouldAdapter
import com.jallenia.calendar.ui.calendar.activity.FestivalAndSolarTermActivity
import com.jallenia.calendar.ui.calendar.activity.HoroscopeActivity
import com.jallenia.calendar.ui.calendar.activity.RestrictionRulesActivity
import com.jallenia.calendar.ui.calendar.activity.SmartLotActivity
import com.jallenia.calendar.ui.calendar.activity.TodayInHistoryActivity
import com.jallenia.calendar.ui.main.MainActivity
import com.jallenia.calendar.ui.my.activity.MoreToolsActivity
import com.jallenia.calendar.util.ConstellationUtil
import com.jallenia.calendar.util.DateConvertUtil
import com.jallenia.calendar.util.ResourceCleaner
import com.jallenia.calendar.util.WeatherDescriptionUtil
import com.jallenia.calendar.util.clickSingle
import com.jallenia.calendar.view.decoration.GridDividerItemDecoration
import com.jallenia.tools.activity.CharacterTestActivity
import com.jallenia.tools.activity.DateIntervalActivity
import com.jallenia.tools.activity.GregorianToDataActivity
import com.jallenia.tools.activity.UnitConvertActivity
import com.jallenia.tools.activity.ZodiacQueryActivity
import com.jallenia.tools.fragment.CountdownFragment
import com.jallenia.tools.fragment.DataCountFragment
import com.jallenia.tools.fragment.EncouragementFragment
import com.jallenia.tools.fragment.JokeFragment
import com.google.gson.Gson
import com.necer.calendar.Miui10Calendar
import com.permissionx.guolindev.PermissionX
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import java.io.Serializable
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import unnamed.AlmanacData
import unnamed.DarkModeChecker
import unnamed.DateUtil
import unnamed.DimenUtil

class CalendarAdapter : BaseMultiItemQuickAdapter<CalendarItemData<*>, BaseViewHolder>() {
    private var itemClickListener: OnItemClickListener? = null

    /**
     * Fired by taps on the traffic restriction card's cl_limit_content and main_bg views.
     */
    private var actionListener: OnActionListener? = null
    /**
     * Fired by both the refresh row and the authorize row of the weather card (type 15).
     */
    private var refreshListener: OnRefreshListener? = null
    /**
     * Captured in bindHoliday from the holiday card's view. It stays null until that card is
     * bound, and until then setCalendarDate does nothing.
     */
    private var calendarView: Miui10Calendar? = null
    /**
     * Fired by taps on the constellation card's image, star icon and rank text.
     */
    private var cardClickListener: OnCardClickListener? = null
    /**
     * Receives the spiritual card's dbInsertId when its iv_1 image is tapped.
     */
    private var itemIdListener: OnItemIdListener? = null
    /**
     * Notified from the calendar's change listener each time the shown or picked date changes.
     */
    private var dateSelectListener: OnDateSelectListener? = null




    /**
     * Registers one layout per itemType; getItemViewType returns that same number. Types 3 and 4
     * share a layout and a binder, and types 16 and 17 share item_joke, whose fl_joke container
     * gets a different fragment for each type.
     */
    init {
        addItemType(0, com.jallenia.base.R.layout.item_calendar_layout)
        addItemType(1, R.layout.item_ad_layout)
        addItemType(3, R.layout.item_common_list_four_layout)
        addItemType(4, R.layout.item_common_list_four_layout)
        addItemType(5, R.layout.item_calendar_constellation)
        addItemType(6, R.layout.item_time_avoid)
        addItemType(7, R.layout.item_festival_holiday_solar_term)
        addItemType(8, R.layout.item_limit)
        addItemType(9, R.layout.item_qiuqian)
        addItemType(10, com.jallenia.base.R.layout.item_history_today_layout)
        addItemType(11, R.layout.item_data_count_layout)
        addItemType(12, R.layout.item_tools_layout)
        addItemType(13, R.layout.item_work_enthusiasm)
        addItemType(14, R.layout.item_tools_radios_layout)
        addItemType(15, R.layout.item_weather_detail)
        addItemType(16, R.layout.item_joke)
        addItemType(17, R.layout.item_joke)
        addItemType(18, R.layout.item_zodiac)
    }

    /**
     * The casts here are unchecked, so each item's data must match the shape its itemType implies;
     * otherwise the bind helper fails when it first reads a field.
     */
    override fun convert(holder: BaseViewHolder, item: CalendarItemData<*>) {
        when (item.itemType) {
            0 -> {
                bindHoliday(holder, item as CalendarItemData<CalendarHoliday>)
            }

            1 -> {
                // Ads load only for non-members and only when the context is a MainActivity. For
                // members the container is emptied, so a recycled holder that once showed an ad
                // shows none.
                if (ProjectConfig.config.isNotMember) {
                    (context as? MainActivity)?.let { activity ->
                        val adContainer =
                            holder.itemView.findViewById<LinearLayout>(com.jallenia.base.R.id.ll_ad_content)
                        // Loads only when the container is empty or hidden. A rebind of a holder
                        // that already shows an ad therefore does not request a second one.
                        if (adContainer.childCount <= 0 || adContainer.visibility == View.GONE) {
                            AdHelper.loadAd(activity, adContainer)
                            adContainer.visibility = View.VISIBLE
                        }
                    }
                } else {
                    holder.itemView.findViewById<LinearLayout>(com.jallenia.base.R.id.ll_ad_content).removeAllViews()
                }
            }

            3 -> {
                bindWelfare(holder, item as CalendarItemData<CommonItemData<WelfareData>>)
            }

            5 -> {
                bindConstellation(holder, item as CalendarItemData<ConstellationData>)
            }

            6 -> {
                bindTimeAvoid(holder, item as CalendarItemData<List<TimeAvoidData>>)
            }

            8 -> {
                bindTrafficRestriction(holder, item as CalendarItemData<TrafficRestrictionResult>)
            }

            9 -> {
                bindSpiritual(holder, item as CalendarItemData<SpiritualSwaData>)
            }

            10 -> {
                bindTodayInHistory(holder, item as CalendarItemData<TodayInHistoryData>)
            }

            12 -> {
                // getViewOrNull returns null when the layout lacks the view, so each click is
                // wired only for the buttons that exist.
                val tvCalendar = holder.getViewOrNull<View>(R.id.tv_calendar)
                val tvUnit = holder.getViewOrNull<View>(R.id.tv_unit)

                val tvConvert = holder.getViewOrNull<View>(R.id.tv_convert)
                tvCalendar?.let {
                    tvCalendar.clickSingle {
                        DateIntervalActivity.start(context, isFromHome = true)
                    }
                }

                tvUnit?.let {
                    tvUnit.clickSingle {
                        UnitConvertActivity.start(context, type = 1)
                    }
                }


                tvConvert?.let {
                    tvConvert.clickSingle {
                        GregorianToDataActivity.start(context)
                    }
                }
            }

            14 ->{
                val tvUnit = holder.getViewOrNull<View>(R.id.tv_convert_data)
                tvUnit?.let {
                    tvUnit.clickSingle {
                        GregorianToDataActivity.start(context)
                    }
                }
            }

            // These cards' content comes from fragments attached in onViewAttachedToWindow, so
            // binding sets nothing here.
            13,
            16,
            17 -> {
                // 什么都不用做
            }

            15 ->{
                val llRefresh = holder.getViewOrNull<View>(R.id.ll_refresh)
                val llNormalContainer = holder.getViewOrNull<LinearLayout>(R.id.ll_normal_container)
                val llAuthorizeGroup = holder.getViewOrNull<View>(R.id.ll_authorize_group)
                // Both rows fire the same callback, so the host decides whether to refresh or to
                // ask for location permission.
                llRefresh?.clickSingle {
                    refreshListener?.onClick()
                }

                llAuthorizeGroup?.clickSingle {
                    refreshListener?.onClick()
                }
                // Without fine location permission this branch changes nothing, so the groups keep
                // the visibility from the layout or from an earlier binding.
                if (PermissionX.isGranted(context, "android.permission.ACCESS_FINE_LOCATION")) {
                    llAuthorizeGroup?.visibility = View.GONE
                    llNormalContainer?.visibility = View.VISIBLE

                    // Cleared first because the day columns are added by code; without this, each
                    // rebind would add another six columns.
                    llNormalContainer?.removeAllViews()
                    // 使用 LinearLayout 的 LayoutParams 类型
                    val layoutParams = LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        1f // 设置权重为1，使它们在布局中平均分配空间
                    )

                    // The card's data must be a HomeWeatherTotalData; no other type is accepted
                    // here.
                    val weatherDailyList = (item.data as HomeWeatherTotalData).weatherHomeBean.weatherDailyList


                    if (weatherDailyList.isNotEmpty()){
                        // Builds six columns, for indices 0 through 5. Each column is a vertical
                        // stack of a weekday label, a weather icon and a temperature range. All
                        // columns share the weighted params above, so they split the row width
                        // equally.
                        for (i in 0 .. 5) {

                            val dailyBean = (item.data as HomeWeatherTotalData).weatherHomeBean.weatherDailyList[i]
                            val linearLayout = LinearLayout(context)
                            linearLayout.gravity = Gravity.CENTER_HORIZONTAL
                            linearLayout.orientation = LinearLayout.VERTICAL
                            val textView = TextView(context)
                            textView.textSize = 14f
                            textView.setTextColor("#333333".toColor())
                            // The label index is shifted down by one from the column index, so
                            // column 0 asks weekName for -1.
                            textView.text = DateConvertUtil.weekName(i - 1)
                            textView.gravity = Gravity.CENTER


                            linearLayout.addView(textView)
                            val imageView = ImageView(context)
                            val successImageViewLayoutParams = LinearLayout.LayoutParams(
                                DimenUtil.dp(28),
                                DimenUtil.dp(28)
                            )
                            successImageViewLayoutParams.setMargins(
                                0, DimenUtil.dp(14), 0, DimenUtil.dp(9)
                            )
                            imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                            // The base drawable is set first; setSkyIcon then receives the view
                            // together with the day's morningSkyconNum.
                            imageView.setImageResource(com.jallenia.base.R.drawable.level_weather)
                            linearLayout.addView(imageView, successImageViewLayoutParams)
                            WeatherDescriptionUtil.setSkyIcon(imageView, dailyBean.morningSkyconNum)
                            val commonMergeTextView = TextView(context)
                            commonMergeTextView.textSize = 14f
                            commonMergeTextView.setTextColor("#333333".toColor())
                            commonMergeTextView.typeface = Typeface.DEFAULT_BOLD
                            // Shows min then max, e.g. min 12 and max 20 give "12°~20°".
                            commonMergeTextView.text = "${dailyBean.minTemperature}°~${dailyBean.maxTemperature}°"
                            commonMergeTextView.gravity = Gravity.CENTER
                            linearLayout.addView(commonMergeTextView)

                            llNormalContainer?.addView(linearLayout,layoutParams)
                        }


                    }else{
                        // With permission granted but no daily data, the authorize row is shown
                        // instead of the columns.
                        llAuthorizeGroup?.visibility = View.VISIBLE
                        llNormalContainer?.visibility = View.GONE
                    }


                }
            }

            18 ->{
                val tvSun = holder.getViewOrNull<View>(R.id.tv_sun_sign)
                val tvConstellation = holder.getViewOrNull<View>(R.id.tv_constellation)
                tvSun?.let {
                    tvSun.clickSingle {
                        ZodiacQueryActivity.start(context)
                    }
                }
                tvConstellation?.let {
                    tvConstellation.clickSingle {
                        // Starts the test screen with a null second argument.
                        CharacterTestActivity.start(context, null)
                    }
                }
            }

            11 -> {
            }

            7 -> {
                bindFestivals(holder, item as CalendarItemData<List<UpcomingFestivals>>)
            }

            4 -> {
                bindWelfare(holder, item as CalendarItemData<CommonItemData<WelfareData>>)
            }
        }
    }


    /**
     * Binds the top card: an optional ad slot, the divination panel, and the month calendar, whose
     * date changes refresh the lunar and relative-day texts.
     */
    private fun bindHoliday(holder: BaseViewHolder, item: CalendarItemData<CalendarHoliday>) {

        if (ProjectConfig.config.isNotMember) {
            (context as? MainActivity)?.let { activity ->
                val adContainer = holder.itemView.findViewById<FrameLayout>(R.id.ad_container)
                // Equivalent to "empty or hidden", as in the type 1 branch. The extra
                // item.data.load flag must also be true before an ad is requested.
                if (!(adContainer.childCount > 0 && adContainer.visibility != View.GONE)) {
                    if (item.data.load) {
                        AdHelper.loadAd(activity, adContainer)
                        adContainer.visibility = View.VISIBLE
                    }
                }
            }
        } else {
            holder.itemView.findViewById<FrameLayout>(R.id.ad_container).removeAllViews()

        }
        
        val isDevelop = ProjectConfig.config.isDevelop
        val isShowDivination = ProjectConfig.config.isShowDivination
        
        // isDevelop overrides isShowDivination. In develop mode both views are shown whatever the
        // divination flag says.
        if (isDevelop) {
            holder.getView<View>(R.id.fl_divination).visibility = View.VISIBLE
            holder.getView<View>(com.jallenia.base.R.id.cl_content).visibility = View.VISIBLE
        } else {
            if (isShowDivination) {
                holder.getView<View>(R.id.fl_divination).visibility = View.VISIBLE
                holder.getView<View>(com.jallenia.base.R.id.cl_content).visibility = View.VISIBLE
            } else {
                holder.getView<View>(R.id.fl_divination).visibility = View.GONE
                holder.getView<View>(com.jallenia.base.R.id.cl_content).visibility = View.GONE
            }
        }
        // Tapping the content area asks MainActivity to switch to tab 1. Other hosts ignore the
        // tap.
        holder.getView<View>(com.jallenia.base.R.id.cl_content).setOnClickListener {

            (context as? MainActivity)?.switchTab(1)
        }




        // Holiday data is read from the "holiday" shared preference as JSON and parsed again on
        // every bind of this card.
        val holiday = Gson().fromJson<YearByHoliday>(
            CacheUtil.getSharedPreferences("holiday"),
            YearByHoliday::class.java
        )
        // Stored so that setCalendarDate can move this calendar later. Binding the card again
        // replaces the stored reference with the current holder's view.
        calendarView = holder.getView<Miui10Calendar>(com.jallenia.base.R.id.miui10Calendar)
        calendarView?.run {
            setCalendarAdapter(HolidayCalendarAdapter(holiday))

            // A null localDate skips the update. Otherwise the date is converted to java.util.Date
            // and AlmanacData is computed once, then reused for all texts below.
            setOnCalendarChangedListener { baseCalendar, page, pivotYear, localDate, fromClick ->

                localDate?.let {
                    val date = DateConvertUtil.parseDate(localDate.toString())
                    val lunar = AlmanacData.fromDate(date)

                    // The header string passed to the listener depends on the style:
                    // "year.month.day" in the dot style, otherwise year and month joined by the 年
                    // and 月 characters.
                    if (DarkModeChecker.isDotDateStyle()) {
                        dateSelectListener?.onDateSelected(
                            date,
                            lunar,
                            localDate.year.toString() + "." + localDate.month + "." + localDate.day
                        )
                    } else {
                        dateSelectListener?.onDateSelected(
                            date,
                            lunar,
                            (localDate.year.toString() + "年" + localDate.month + "月")
                        )
                    }

                    // Shows the lunar month and lunar day from the AlmanacData computed above.
                    holder.setText(R.id.tv_lunar_date, "${lunar.lunarMonth}月${lunar.lunarDay}")

                    LogUtil.d("zfj", "localDate：$localDate")
                    LogUtil.d("zfj", "date：$date")
                    // weekInfo.values[3] is the same week number that is shown in tv_date below.
                    LogUtil.d("zfj", "周：${lunar.weekInfo.values[3]}")
                    LogUtil.d("zfj", "lunar：${lunar.toLunarText()}")

                    LogUtil.d("zfj", "时间差：${date.time - Date().time}")
                    // Both times are taken to the start of their day, so only today counts as 0
                    // and shows the plain "today" label. Example: any time tomorrow gives
                    // 1.
                    val difDay = Math.round(Math.abs(startOfDay(date) - startOfDay(Date())) / (1000.0 * 60 * 60 * 24))
                    LogUtil.d("zfj", "difDay：$difDay")
                    // Zero gives the plain label without a day count. A non-zero count is labelled
                    // 天后 (after) or 天前 (before) by comparing the raw times. For example, a date
                    // three calendar days ahead gives difDay 3 and the text "3天后".
                    if (difDay == 0L) {
                        holder.setText(R.id.tv_date, "第${lunar.weekInfo.values[3]}周 周${lunar.weekdayChar} 宜忌")
                    } else {
                        if (date.time > Date().time) {
                            holder.setText(
                                R.id.tv_date,
                                "第${lunar.weekInfo.values[3]}周 周${lunar.weekdayChar} ${difDay}天后 宜忌"
                            )
                        } else {
                            holder.setText(
                                R.id.tv_date,
                                "第${lunar.weekInfo.values[3]}周 周${lunar.weekdayChar} ${difDay}天前 宜忌"
                            )
                        }

                    }

                    // Priority order: a solar term with its day index first, then a festival, and
                    // otherwise the year, month, day and zodiac line.
                    holder.setText(
                        R.id.tv_lunar_detail,
                        if (lunar.solarTerm != null) "·" + lunar.solarTerm?.name + "第" + lunar.solarTerm?.dayIndex + "天"
                        else if (lunar.festival != null) "·" + lunar.festival + "第" + lunar.festival?.dayIndex + "天"
                        else "${lunar.year}年 ${lunar.monthNumber}月 ${lunar.day}日 [属${lunar.zodiac}]"

                    )

                }
            }
        }

    }

    /**
     * Returns local midnight in the default time zone. bindHoliday uses it so that the times of
     * day drop out of the day difference.
     */
    private fun startOfDay(d: Date): Long {
        val c = Calendar.getInstance()
        c.time = d
        c.set(Calendar.HOUR_OF_DAY, 0)
        c.set(Calendar.MINUTE, 0)
        c.set(Calendar.SECOND, 0)
        c.set(Calendar.MILLISECOND, 0)
        return c.timeInMillis
    }

    /**
     * Binds the upcoming festivals card. A tap anywhere on the card opens the full festival
     * screen; the share button cleans the card's view and opens ShareActivity.
     */
    private fun bindFestivals(
        holder: BaseViewHolder,
        item: CalendarItemData<List<UpcomingFestivals>>
    ) {
        val mainBgView = holder.getView<View>(R.id.tv_share)
        // The dark-mode styling is applied to the share button, which the variable name calls the
        // background.
        DarkModeChecker.applyDarkMode(mainBgView)

        holder.itemView.setOnClickListener {
            val intent = Intent(context, FestivalAndSolarTermActivity::class.java)
            (context as MainActivity).startActivity(intent)
        }
        val festivalRecyclerView = holder.getView<RecyclerView>(R.id.rv_festival)
        var adapter: FestivalAdapter? = null


        // A null layout manager marks a holder that has not been set up yet. The divider, manager
        // and adapter are then added once, so recycled holders do not collect extra dividers.
        if (festivalRecyclerView.layoutManager == null) {
            val festivalAdapter = FestivalAdapter(com.jallenia.base.R.layout.festival_child_item_layout, null)
            val manager = LinearLayoutManager(festivalRecyclerView.context)
            manager.orientation = LinearLayoutManager.VERTICAL
            val dp10 = DimenUtil.dp(10)
            val divider = HorizontalDividerItemDecoration.Builder(festivalRecyclerView.context)
                .size(dp10)
                .color(festivalRecyclerView.context.resources.getColor(com.jallenia.base.R.color.transparent))
                .build()

            festivalRecyclerView.addItemDecoration(divider)
            festivalRecyclerView.layoutManager = manager
            festivalRecyclerView.adapter = festivalAdapter
        }
        val currentAdapter = festivalRecyclerView.adapter
        // The safe cast yields null if the adapter is of another type, and setList is then
        // skipped.
        adapter = currentAdapter as? FestivalAdapter
        adapter?.setList(item.data)

        val tvShareBt = holder.getView<TextView>(R.id.tv_share)
        tvShareBt.setOnClickListener {
            // ResourceCleaner runs on the card's view before ShareActivity starts; every share
            // button in this adapter follows the same order.
            ResourceCleaner.clean(holder.itemView)
            val intent = Intent(tvShareBt.context, ShareActivity::class.java)
            (tvShareBt.context as MainActivity).startActivity(intent)
        }
    }

    /**
     * Binds the time-of-day almanac card. It shows the list of time slots in a horizontal row and
     * fills the detail area from the slot flagged as current.
     */
    private fun bindTimeAvoid(
        holder: BaseViewHolder,
        item: CalendarItemData<List<TimeAvoidData>>
    ) {

        DarkModeChecker.applyDarkMode(holder.getView<View>(R.id.tv_share))
        holder.itemView.setOnClickListener {
            val intent = Intent(context, TimeAvoidDetailsActivity::class.java)
            (context as? MainActivity)?.startActivity(intent)
        }

        // Unlike the festival list, a new adapter and layout manager are made on every bind.
        val m12TimeRecyclerView = holder.getView<RecyclerView>(R.id.rv_m12_time)
        val timeAvoidAdapter: BaseQuickAdapter<TimeAvoidData, BaseViewHolder> = NewLunarAvoidAdapter(R.layout.item_m12_time, null)
        val manager = LinearLayoutManager(m12TimeRecyclerView.context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        m12TimeRecyclerView.layoutManager = manager
        m12TimeRecyclerView.adapter = timeAvoidAdapter
        timeAvoidAdapter.setList(item.data)
        var lunar: String

        // Only the first entry with isCurrentTime == true is used; null counts as false. If no
        // entry matches, the detail views keep their earlier text.
        for (timeAvoidData in item.data) {
            if (timeAvoidData.isCurrentTime == true) {
                holder.setText(R.id.tv_time_name, timeAvoidData.tianZhi + timeAvoidData.time + "时")
                holder.setText(com.jallenia.ad.R.id.tv_time, timeAvoidData.solarTime.toString())

                // The background is red for entries whose jiXiong is "吉"; every other value, null
                // included, gets orange.
                if ("吉" == timeAvoidData.jiXiong) {
                    holder.setBackgroundResource(
                        R.id.ll_container,
                        R.drawable.data_count_red_shape
                    )
                } else {
                    holder.setBackgroundResource(
                        R.id.ll_container,
                        R.drawable.data_count_orange_shape
                    )
                }
                lunar = "冲" + timeAvoidData.lunar?.chongAnimal + "(" + timeAvoidData.lunar?.chongGan + timeAvoidData.lunar?.chongGanSuffix + ")煞" + timeAvoidData.lunar?.shaDirection


                holder.setText(R.id.tv_chong, lunar)
                holder.setText(
                    R.id.tv_direction,
                    "财神-" + timeAvoidData.lunar?.caiShen + " 喜神-" + timeAvoidData.lunar?.xiShen + " 福神-" + timeAvoidData.lunar?.fuShen + " 阳贵-" + timeAvoidData.lunar?.yangGui
                )

                // Both grids have six columns. A null yi or ji list becomes an empty list, so the
                // grid is cleared rather than left with old entries.
                val yiList = holder.getView<RecyclerView>(R.id.rv_signs)
                yiList.layoutManager = GridLayoutManager(context, 6)
                val timeAvoidShouldAdapter = TimeAvoidShouldAdapter(R.layout.popup_time_avoid_details_recyclerview_item, null)
                yiList.adapter = timeAvoidShouldAdapter
                timeAvoidShouldAdapter.setList(
                    timeAvoidData.lunar?.yiList ?: ArrayList<String>()
                )

                val jiList = holder.getView<RecyclerView>(R.id.rv_not_signs)
                jiList.layoutManager = GridLayoutManager(context, 6)
                val timeAvoidShouldAdapter1 = TimeAvoidShouldAdapter(R.layout.popup_time_avoid_details_recyclerview_item, null)
                jiList.adapter = timeAvoidShouldAdapter1
                timeAvoidShouldAdapter1.setList(
                    timeAvoidData.lunar?.jiList ?: ArrayList<String>()
                )


                break
            }
        }

        val tvShareBt = holder.getView<TextView>(R.id.tv_share)


        tvShareBt.setOnClickListener {

            ResourceCleaner.clean(holder.itemView)
            val intent = Intent(tvShareBt.context, ShareActivity::class.java)
            (tvShareBt.context as MainActivity).startActivity(intent)
        }
    }

    interface OnItemClickListener

    /**
     * Each setter keeps a single listener, and a later call replaces the earlier one.
     */
    fun setItemIdListener(itemIdListener: OnItemIdListener) {
        this.itemIdListener = itemIdListener
    }

    fun setCardClickListener(cardClickListener: OnCardClickListener) {
        this.cardClickListener = cardClickListener
    }

    fun setActionListener(actionListener: OnActionListener) {
        this.actionListener = actionListener
    }

    fun setRefreshListener(refreshListener: OnRefreshListener) {
        this.refreshListener = refreshListener
    }

    /**
     * 刷新权限
     */
    interface OnRefreshListener {
        /**
         * Called with no arguments. The listener must work out by itself whether to refresh
         * weather data or to ask for location permission.
         */
        fun onClick()
    }

    interface OnItemIdListener {
        /**
         * Receives the spiritual item's dbInsertId, not the sign's id.
         */
        fun onItemId(id: Long)
    }

    interface OnCardClickListener  {
        /**
         * Shared by three tap targets on the constellation card, so the listener cannot tell which
         * one was tapped.
         */
        fun onCardClick()
    }

    interface OnActionListener {
        /**
         * Fired by two different views of the traffic restriction card.
         */
        fun onAction()
    }

    /**
     * Binds the constellation card: a five-star rating row, the lucky number, colour and text, an
     * icon and rank from the index, and taps leading to the card callback or the horoscope screen.
     */
    private fun bindConstellation(
        holder: BaseViewHolder,
        item: CalendarItemData<ConstellationData>
    ) {

        DarkModeChecker.applyDarkMode(holder.getView<View>(R.id.tv_share))

        val data = item.data
        val starRatingLayout = holder.getView<LinearLayout>(R.id.ll_star_rating)

        //设置最大评星数量为5
        if (data.fortuneLevel > 5) {
            data.fortuneLevel = 5
        }

        if (data.fortuneLevel < 0) {
            data.fortuneLevel = 0
        }
        // Cleared first because stars are added by code. Level 3 draws 3 yellow and 2 gray stars;
        // level 7 is clamped to 5 yellow and 0 gray; level -2 becomes 0 yellow and 5 gray.
        starRatingLayout.removeAllViews()
        for (i in 0 until data.fortuneLevel) {
            val imageView = ImageView(context)
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.leftMargin = DimenUtil.dp(2)
            imageView.layoutParams = layoutParams
            imageView.background = context.resources.getDrawable(R.drawable.start_rating_yellow)
            starRatingLayout.addView(imageView)


        }
        for (i in 0 until 5 - data.fortuneLevel) {
            val imageView = ImageView(context)
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.leftMargin = DimenUtil.dp(2)
            imageView.layoutParams = layoutParams
            imageView.background = context.resources.getDrawable(R.drawable.start_rating_gray)
            starRatingLayout.addView(imageView)
        }



        holder.setText(R.id.tv_liner_rank, data.paired_constellations)

        holder.setText(R.id.tv_info, data.lucky_number)
        holder.setText(R.id.tv_color, data.lucky_color)
        holder.setText(com.jallenia.ad.R.id.tv_content, data.content)

        // Both the rank text and the star icon come from the same data.index.
        val fortuneType = ConstellationUtil.describe(data.index)
        holder.setText(R.id.tv_rank, fortuneType.text)
        val imageView = holder.getView<ImageView>(R.id.image_star)

        ConstellationUtil.setIcon(imageView, data.index)
        holder.getView<ImageView>(R.id.img_card).setOnClickListener {

            cardClickListener?.onCardClick()

        }
        imageView.setOnClickListener {
            cardClickListener?.onCardClick()
        }
        holder.getView<TextView>(R.id.tv_rank).setOnClickListener {
            cardClickListener?.onCardClick()
        }


        // HoroscopeActivity gets the constellation index under the "ConstellationIndex" extra.
        holder.getView<ConstraintLayout>(R.id.cl_horoscope).setOnClickListener {

            val intent = Intent(context, HoroscopeActivity::class.java)
            intent.putExtra("ConstellationIndex", item.data.index)
            (context as MainActivity).startActivity(intent)
        }

        val tvShareBt = holder.getView<TextView>(R.id.tv_share)


        tvShareBt.setOnClickListener {

            ResourceCleaner.clean(holder.itemView)
            val intent = Intent(tvShareBt.context, ShareActivity::class.java)
            (tvShareBt.context as MainActivity).startActivity(intent)
        }
    }

    /**
     * Serves both type 3 and type 4 cards. It sets the title, links "more" to MoreToolsActivity
     * and fills a four-column grid from the list.
     */
    private fun bindWelfare(
        holder: BaseViewHolder,
        item: CalendarItemData<CommonItemData<WelfareData>>
    ) {
        val baseItemData = item.data
        holder.setText(com.jallenia.ad.R.id.tv_title, baseItemData.title)

        holder.getView<TextView>(R.id.tv_more).setOnClickListener {
            val intent = Intent(context, MoreToolsActivity::class.java)
            (context as MainActivity).startActivity(intent)
        }

        val discount_ly = holder.getView<RecyclerView>(com.jallenia.base.R.id.recycle_view)

        val discountAdapter = CalendarCommonItemAdapter()
        // Nested scrolling is off, so the outer feed handles scrolling instead of this inner grid.
        discount_ly.isNestedScrollingEnabled = false
        discount_ly.layoutManager =
            StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
        // The count check adds the grid divider only once per holder, even though the adapter and
        // layout manager are replaced on every bind.
        if (discount_ly.itemDecorationCount == 0) {
            discount_ly.addItemDecoration(GridDividerItemDecoration(DimenUtil.dp(20), DimenUtil.dp(10), 0))
        }
        discount_ly.adapter = discountAdapter
        discountAdapter.setList(baseItemData.list)
    }

    /**
     * Binds the lot card: the result label, the title, up to four verse lines, and taps leading to
     * the item callback or SmartLotActivity.
     */
    private fun bindSpiritual(
        holder: BaseViewHolder,
        item: CalendarItemData<SpiritualSwaData>
    ) {
        val sign = item.data.sign

        holder.setText(R.id.tv_label, "【" + sign.jixiong + "】")
        holder.setText(R.id.tv_sign_title, sign.biaoti.toString())
        val splits: MutableList<String?> = ArrayList()
        // qianshi is treated as a bracketed list: quotes and brackets are stripped, then the text
        // is split on commas. For example, the text ["a","b"] gives a and b.
        if (sign.qianshi != null) {
            val list = sign.qianshi?.replace("\"", "")
            val list1 = list?.replace("[", "")
            val list2 = list1?.replace("]", "")
            val split = list2?.split(",")
            if (split != null) {
                for (i in split.indices) {
                    splits.add(split[i])
                }
            }
        }
        // Pieces go to tv_10, tv_9, tv_8 and tv_7 in that order. Pieces after the fourth are
        // ignored, and views with no piece keep their earlier text.
        if (splits.isNotEmpty()) {
            holder.setText(R.id.tv_10, splits[0])
        }
        if (splits.size > 1) {
            holder.setText(R.id.tv_9, splits[1])
        }
        if (splits.size > 2) {
            holder.setText(R.id.tv_8, splits[2])
        }
        if (splits.size > 3) {
            holder.setText(R.id.tv_7, splits[3])
        }
        // A sign id of 0 leaves iv_1 without a new click listener.
        if (sign.id != 0) {
            holder.getView<ImageView>(com.jallenia.base.R.id.iv_1).setOnClickListener {
                if (itemIdListener != null) {
                    itemIdListener?.onItemId(item.data.dbInsertId)
                }
            }
        }

        holder.getView<TextView>(R.id.tv_smart_lot).setOnClickListener {
            val intent = Intent(context, SmartLotActivity::class.java)
            (context as? MainActivity)?.startActivity(intent)
        }
    }




    /**
     * Binds the traffic restriction card. With two or more limit entries it shows the first two
     * days' plates; otherwise it shows the single content layout with a city or fallback title.
     */
    private fun bindTrafficRestriction(
        holder: BaseViewHolder,
        item: CalendarItemData<TrafficRestrictionResult>
    ) {
        holder.itemView.setOnClickListener {
            // The detail screen opens only when two or more limits exist. The data is passed as a
            // Serializable extra, so the cast needs the result type to implement Serializable.
            if (item.data.limits.size >= 2) {
                val intent = Intent(context, RestrictionRulesActivity::class.java)
                intent.putExtra("trafficRestriction_data", item.data as Serializable)
                (context as? MainActivity)?.startActivity(intent)
            }
        }
        holder.setText(com.jallenia.ad.R.id.tv_title, "车辆限行尾号  " + item.data.city)
        if (item.data.limits.size >= 2) {
            holder.setVisible(R.id.ll_multip_limit, true)
            holder.setVisible(R.id.cl_limit_content, false)

            val headerData = item.data.limits[0]
            val bottomData = item.data.limits[1]

            // In dark mode or the dot style the dates are parsed and reformatted by DateUtil;
            // otherwise the raw date strings are shown.
            if (DarkModeChecker.isDarkMode() || DarkModeChecker.isDotDateStyle()) {
                holder.setText(
                    R.id.tv_headerDate, DateUtil.format(DateUtil.parse(headerData.date)
                    )
                )
                holder.setText(
                    R.id.tv_bottomDate,
                    DateUtil.format(DateUtil.parse(bottomData.date)
                    )
                )
            } else {
                holder.setText(R.id.tv_headerDate, headerData.date)
                holder.setText(R.id.tv_bottomDate, bottomData.date)
            }
            // A comma goes before every plate, and substring(1) then drops the first one: plates 1
            // and 6 give ",1,6" and then "1,6". No plates leave the buffer empty, and 不限行 ("no
            // restriction") is shown.
            val plateHeaderBuffer = StringBuffer()
            for (data: String in headerData.plates) {
                plateHeaderBuffer.append(",")
                plateHeaderBuffer.append(data)
            }

            if (plateHeaderBuffer.isEmpty()) {
                holder.setText(R.id.tv_header_tailList, "不限行")
            } else {
                holder.setText(R.id.tv_header_tailList, plateHeaderBuffer.substring(1))
            }

            val plateBottomBuffer = StringBuffer()
            for (data: String in bottomData.plates) {
                plateBottomBuffer.append(",")
                plateBottomBuffer.append(data)
            }

            if (plateBottomBuffer.isEmpty()) {
                holder.setText(R.id.tv_bottom_tailList, "不限行")
            } else {
                holder.setText(R.id.tv_bottom_tailList, plateBottomBuffer.substring(1))
            }
        } else {
            holder.setVisible(R.id.ll_multip_limit, false)
            holder.setVisible(R.id.cl_limit_content, true)
            // A city name gives a title naming it; an empty city gives the general reminder title.
            if (item.data.city.isNotEmpty()) {
                holder.setText(com.jallenia.ad.R.id.tv_title, "车辆限行尾号  " + item.data.city)
            } else {
                holder.setText(com.jallenia.ad.R.id.tv_title, "有车一族请关注限行信息")
            }


        }



        // Both taps call the action listener only when one is set; with none set, they do nothing.
        holder.getView<ConstraintLayout>(R.id.cl_limit_content).setOnClickListener {
            if (actionListener != null) {
                actionListener?.onAction()
            }
        }

        holder.getView<View>(R.id.main_bg).setOnClickListener {
            if (actionListener != null) {
                actionListener!!.onAction()
            }
        }

    }


    /**
     * Binds the today-in-history card from the first two entries. The second row and its
     * separators are shown only when at least two entries exist.
     */
    private fun bindTodayInHistory(
        holder: BaseViewHolder,
        item: CalendarItemData<TodayInHistoryData>
    ) {
        holder.getView<View>(R.id.tv_more).setOnClickListener {
            val intent = Intent(context, TodayInHistoryActivity::class.java)
            (context as? MainActivity)?.startActivity(intent)
        }

        holder.setText(R.id.tv_history_day, item.data.dayMonth)

        // Each entry is shown as its date, then 年, then its title. With no entries the extra rows
        // are hidden, and tv_content1 keeps whatever text it had before.
        if (item.data.list.size > 1) {
            val bottomData = item.data.list[1] as TodayInHistoryBean
            val headerData = item.data.list[0] as TodayInHistoryBean


            holder.setText(R.id.tv_content1, headerData.date + "年 " + headerData.title)
            holder.setText(R.id.tv_content2, bottomData.date + "年 " + bottomData.title)

            holder.setVisible(R.id.ll_multiple, true)
            holder.setVisible(R.id.view_line, true)
            holder.setVisible(R.id.iv_line_dotted, true)
        } else if (item.data.list.size == 1) {
            val headerData = item.data.list[0] as TodayInHistoryBean
            holder.setText(R.id.tv_content1, headerData.date + "年 " + headerData.title)

            holder.setVisible(R.id.ll_multiple, false)
            holder.setVisible(R.id.view_line, false)
            holder.setVisible(R.id.iv_line_dotted, false)
        } else {
            holder.setVisible(R.id.ll_multiple, false)
            holder.setVisible(R.id.view_line, false)
            holder.setVisible(R.id.iv_line_dotted, false)
        }
    }

    /**
     * Fragment cards are filled when they attach to the window. Each attach replaces the
     * container's fragment with a new instance, and commitNow runs the change at once, even after
     * the state is saved.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The item is looked up by layoutPosition, so the position must be a valid data index at
        // attach time.
        val itemType = getItem(holder.layoutPosition).itemType
        when (itemType) {
            11 -> {
                // The holder view is only checked for the container's presence; the fragment
                // manager then finds the container by its id in the activity's layout.
                holder.getViewOrNull<View>(R.id.fl_data_count)?.let {
                    (it.context as MainActivity).supportFragmentManager
                        .beginTransaction()
                        .replace(
                            R.id.fl_data_count,
                            DataCountFragment.newInstance()
                        )
                        .commitNowAllowingStateLoss()
                }
            }

            13 -> {
                holder.getViewOrNull<View>(R.id.fl_work_job)?.let {
                    (it.context as MainActivity).supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.fl_work_job, EncouragementFragment.newInstance())
                        .commitNowAllowingStateLoss()
                }
            }

            16 -> {
                holder.getViewOrNull<View>(R.id.fl_joke)?.let {
                    (it.context as MainActivity).supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.fl_joke, JokeFragment.newInstance())
                        .commitNowAllowingStateLoss()
                }
            }

            17 -> {
                holder.getViewOrNull<View>(R.id.fl_joke)?.let {
                    (it.context as MainActivity).supportFragmentManager.beginTransaction()
                        .replace(
                            R.id.fl_joke,
                            CountdownFragment.newInstance()
                        ).commitNowAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Returns the item's own itemType, the same number that init registered a layout for.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return item.itemType
    }

    /**
     * The Date is converted to a local date and passed to the stored calendar's rny.
     */
    fun setCalendarDate(date: Date) {
        calendarView?.rny(DateConvertUtil.toLocalDate(date))
    }

    fun setDateSelectListener(dateSelectListener: OnDateSelectListener) {
        this.dateSelectListener = dateSelectListener
    }

    interface OnDateSelectListener {
        /**
         * Gets the picked date, its AlmanacData, and a header string whose format depends on the
         * dot-date style.
         */
        fun onDateSelected(date: Date, lunar: AlmanacData, dateString: String)
    }


    fun setItemClickListener(itemClickListener: OnItemClickListener) {
        this.itemClickListener = itemClickListener
    }
    
    
}
