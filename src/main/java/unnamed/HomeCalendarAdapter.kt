/*
 * Fills the home screen's list of calendar cards. Each card has an integer item type that picks
 * its layout, and `convert` sends it to a bind method that casts the card's payload and writes it
 * into the views. Cards that hold lists get their own child adapters. Clicks either start an
 * activity through the adapter's context or call one of the optional listener interfaces set
 * through the setters. Two fields are shared across binds: `calendarView` is captured when the
 * header is bound and is used by `scrollToDate`, and `selectDate` is set on each calendar date
 * change and is read by `openTodayInHistory`.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.ad.R
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.CalendarItemData
import com.jallenia.base.data.bean.CommonItemData
import com.jallenia.base.data.bean.ConstellationData
import com.jallenia.base.data.bean.TimeAvoidData
import com.jallenia.base.data.bean.TodayInHistoryBean
import com.jallenia.base.data.bean.TodayInHistoryData
import com.jallenia.base.data.bean.TrafficRestriction
import com.jallenia.base.data.bean.TrafficRestrictionResult
import com.jallenia.base.data.bean.UpcomingFestivals
import com.jallenia.base.data.bean.WelfareData
import com.jallenia.base.data.bean.YearByHoliday
import com.jallenia.base.data.model.Sign
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.LogUtil
import com.jallenia.calendar.ui.almanac.activity.TimeAvoidDetailsActivity
import com.jallenia.calendar.ui.calendar.activity.FestivalAndSolarTermActivity
import com.jallenia.calendar.ui.calendar.activity.HoroscopeActivity
import com.jallenia.calendar.ui.calendar.activity.RestrictionRulesActivity
import com.jallenia.calendar.ui.calendar.activity.SmartLotActivity
import com.jallenia.calendar.ui.calendar.activity.SmartLotDetailsActivity
import com.jallenia.calendar.ui.calendar.activity.TodayInHistoryActivity
import com.jallenia.calendar.ui.calendar.adapter.FestivalAdapter
import com.jallenia.calendar.ui.calendar.adapter.GridTextAdapter
import com.jallenia.calendar.ui.calendar.adapter.HolidayCalendarAdapter
import com.jallenia.calendar.ui.calendar.adapter.CalendarCommonItemAdapter
import com.jallenia.calendar.ui.almanac.adapter.TimeAvoidAdapter
import com.jallenia.calendar.ui.main.MainActivity
import com.jallenia.calendar.ui.my.activity.MoreToolsActivity
import com.jallenia.calendar.util.ConstellationImageHelper
import com.jallenia.calendar.util.DateConverter
import com.jallenia.calendar.util.DensityUtil
import com.jallenia.calendar.weight.SpaceItemDecoration
import com.didichuxing.doraemonkit.kit.toolpanel.decoration.HorizontalDividerItemDecoration
import com.google.gson.Gson
import com.necer.calendar.BaseCalendar
import com.necer.calendar.Miui10Calendar
import com.necer.enumeration.DateChangeBehavior
import com.nlf.calendar.Lunar

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import kotlin.math.abs

import org.joda.time.Days
import org.joda.time.LocalDate

/**
 * Starts with no data (null is passed to the base adapter), so items must be supplied later
 * through the base adapter's list methods.
 */
class HomeCalendarAdapter : BaseMultiItemQuickAdapter<CalendarItemData<*>, BaseViewHolder>(null) {

    /**
     * Stays null until `setDateChangeListener` is called, and the safe call in `updateDateInfo`
     * skips notification while it is null. The other listener fields follow the same pattern.
     */
    private var dateListener: DateChangeListener? = null
    private var trafficListener: TrafficListener? = null
    private var markerListener: MarkerListener? = null
    private var constellationListener: ConstellationListener? = null

    /**
     * Maps item types to layouts for the base adapter. Types 3 and 4 share the welfare layout and
     * the same bind method, so they differ only in where they sit in the list.
     */
    init {
        addItemType(0, R.layout.item_home_header_calendar)
        addItemType(
            1,
            R.layout.item_home_header_calendar_info
        )
        addItemType(3, R.layout.item_home_welfare)
        addItemType(4, R.layout.item_home_welfare)
        addItemType(5, R.layout.item_home_constellation)
        addItemType(6, R.layout.item_home_time_avoid)
        addItemType(7, R.layout.item_home_festival)
        addItemType(8, R.layout.item_home_traffic)
        addItemType(9, R.layout.item_home_lot)
        addItemType(10, R.layout.item_home_on_this_day)
    }

    /**
     * Payload casts are unchecked because of generic erasure, so each item type must carry the
     * payload type its branch expects. A mismatch fails only when a field of the payload is first
     * used. Types without a branch are not bound at all.
     */
    override fun convert(holder: BaseViewHolder, item: CalendarItemData<*>) {
        when (item.itemType) {
            0 -> {
                bindCalendarHeader(holder)
            }

            // Type 1 does no binding, so its row shows only what its layout declares.
            1 -> {
            }

            3,
            4 -> {
                bindWelfare(holder, item as CalendarItemData<CommonItemData<WelfareData>>)
            }

            5 -> {
                bindConstellation(holder, item as CalendarItemData<ConstellationData>)
            }

            6 -> {
                bindTimeAvoid(holder, item as CalendarItemData<List<TimeAvoidData>>)
            }

            7 -> {
                bindFestivals(holder, item as CalendarItemData<List<UpcomingFestivals>>)
            }

            8 -> {
                bindTrafficLimit(holder, item as CalendarItemData<TrafficRestrictionResult>)
            }

            9 -> {
                bindSmartLot(holder, item as CalendarItemData<Sign>)
            }

            10 -> {
                bindTodayInHistory(holder, item as CalendarItemData<TodayInHistoryData>)
            }
        }
    }

    /**
     * Sets up the month calendar card. It reads the cached holiday data as JSON and wraps it in
     * `HolidayCalendarAdapter` for the calendar's day cells. It keeps the calendar view for
     * `scrollToDate` and sends every date change to `updateDateInfo` with this holder, so the info
     * texts follow the selected day.
     */
    fun bindCalendarHeader(holder: BaseViewHolder) {
        // The reward button is only hidden here and is never made visible again in this method;
        // its click listener is attached either way.
        if (!ProjectConfig.getConfig().isShowAD) {
            holder.getView<View>(R.id.ic_reward_video).visibility = View.GONE
        }
        holder.getView<View>(R.id.ic_reward_video).setOnClickListener { view ->
            selectMainTab(view)
        }

        // If the cached string is null, Gson returns null, and that null is handed as is to
        // `HolidayCalendarAdapter`.
        val yearByHoliday =
            Gson().fromJson(CacheUtil.getSharedPreferences("holiday"), YearByHoliday::class.java)


        val calendarView = holder.getView<Miui10Calendar>(R.id.calendar)
        // Whichever holder was bound last supplies the view that `scrollToDate` drives.
        this.calendarView = calendarView
        calendarView?.let { cv ->
            cv.calendarAdapter = HolidayCalendarAdapter(yearByHoliday)
            // The lambda captures this holder, so later date changes update the texts of the
            // holder that was current at bind time.
            cv.setOnCalendarChangedListener { baseCalendar, year, month, localDate, behaviorEnum ->
                updateDateInfo(
                    holder,
                    baseCalendar,
                    year,
                    month,
                    localDate,
                    behaviorEnum
                )
            }
        }
    }

    /**
     * Draws the fortune level as five star icons: first `fortuneLevel` copies of `ic_star_small`,
     * then big stars for the remainder. For example, a level of 3 gives 3 small and 2 big, and a
     * level of 7 is clamped to 5 and gives 5 small and 0 big. The clamped value is written back
     * into the bean itself. Both constellation images call the same listener callback, and the
     * card itself opens the horoscope screen.
     */
    fun bindConstellation(
        holder: BaseViewHolder,
        data: CalendarItemData<ConstellationData>
    ) {
        val constellationBean = data.data
        val flFortune = holder.getView<View>(R.id.div_star_container) as LinearLayout

        if (constellationBean.fortuneLevel > 5) {
            constellationBean.fortuneLevel = 5
        }
        if (constellationBean.fortuneLevel < 0) {
            constellationBean.fortuneLevel = 0
        }
        // Holders are recycled, so the old stars must be removed or every rebind would add five
        // more.
        flFortune.removeAllViews()
        var params: LinearLayout.LayoutParams
        for (i in 0 until constellationBean.fortuneLevel) {
            val imageView = ImageView(context)
            params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.leftMargin = DensityUtil.dpToPx(2)
            imageView.layoutParams = params
            imageView.background = context.resources.getDrawable(R.drawable.ic_star_small)
            flFortune.addView(imageView)
        }
        for (i in 0 until 5 - constellationBean.fortuneLevel) {
            val imageView = ImageView(context)
            params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.leftMargin = DensityUtil.dpToPx(2)
            imageView.layoutParams = params
            imageView.background = context.resources.getDrawable(R.drawable.ic_star_big)
            flFortune.addView(imageView)
        }
        holder.setText(R.id.tv_del_fate_couple, constellationBean.paired_constellations)
        holder.setText(R.id.tv_lucky_number, constellationBean.lucky_number)
        holder.setText(R.id.tv_lucky_color, constellationBean.lucky_color)
        holder.setText(R.id.tv_content, constellationBean.content)

        // Only the secondary image is chosen from the constellation index here.
        ConstellationImageHelper.setConstellationImage(
            holder.getView(R.id.iv_constellation_secondary),
            constellationBean.index
        )
        holder.getView<ImageView>(R.id.iv_constellation_primary).setOnClickListener { view ->
            onPrimaryListenerClick(view)
        }
        holder.getView<ImageView>(R.id.iv_constellation_secondary).setOnClickListener { view ->
            onSecondaryListenerClick(view)
        }
        holder.getView<ConstraintLayout>(R.id.cl_constellation).setOnClickListener { view ->
            openHoroscope(constellationBean, view)
        }
    }

    /**
     * Builds a vertical list of upcoming festivals inside the card, and a click anywhere on the
     * card opens the festival screen. A new `FestivalAdapter` and layout manager are attached on
     * each bind. Whether a layout manager is already present is what tells a first bind from a
     * rebind.
     */
    fun bindFestivals(
        holder: BaseViewHolder,
        data: CalendarItemData<List<UpcomingFestivals>>
    ) {
        holder.itemView.setOnClickListener { view -> openFestivals(view) }
        val rv = holder.getView<RecyclerView>(R.id.rv_festival)

        val festivalAdapter = FestivalAdapter(R.layout.item_home_festival_detail, null)
        val linearLayoutManager = LinearLayoutManager(rv.context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        // Rebinds reuse the holder, so the divider is added only on the first bind.
        if (rv.layoutManager == null) {
            rv.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(rv.context)
                    .size(DensityUtil.dpToPx(10))
                    .color(rv.context.resources.getColor(R.color.white))
                    .build()
            )
        }
        rv.layoutManager = linearLayoutManager
        rv.adapter = festivalAdapter
        festivalAdapter.setList(data.data)
    }

    /**
     * Shows every time slot in a horizontal strip, then fills the current-time panel from the
     * first entry whose `isCurrentTime` is true. The panel gets a title of `tianZhi` plus time
     * plus 时, the solar time, a background chosen by `jiXiong`, the chong/sha line, the four
     * position descriptions, and two 6-column grids built from the lunar `yi` and `ji` lists. If
     * no entry is flagged, none of the panel views are touched by this call.
     */
    fun bindTimeAvoid(
        holder: BaseViewHolder,
        data: CalendarItemData<List<TimeAvoidData>>
    ) {
        holder.itemView.setOnClickListener { view -> openTimeAvoidDetails(view) }
        val rvTimeAvoid = holder.getView<RecyclerView>(R.id.rv_time_avoid)
        val timeAvoidAdapter = TimeAvoidAdapter(R.layout.item_home_time_avoid_detail, null)
        val linearLayoutManager = LinearLayoutManager(rvTimeAvoid.context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rvTimeAvoid.layoutManager = linearLayoutManager
        rvTimeAvoid.adapter = timeAvoidAdapter
        timeAvoidAdapter.setList(data.data)
        for (timeAvoidData in data.data) {
            // A null flag is treated the same as false.
            if (timeAvoidData.isCurrentTime != null && timeAvoidData.isCurrentTime!!) {
                holder.setText(
                    R.id.tv_time_avoid_title,
                    "${timeAvoidData.tianZhi}${timeAvoidData.time}时"
                )
                holder.setText(R.id.tv_time, "${timeAvoidData.solarTime}")

                // Only the exact string 吉 selects `bg_jin_time`; any other value, null included,
                // selects `bg_xiong_time`.
                if ("吉" == timeAvoidData.jiXiong) {
                    holder.setBackgroundResource(R.id.ll_current_time, R.drawable.bg_jin_time)
                } else {
                    holder.setBackgroundResource(R.id.ll_current_time, R.drawable.bg_xiong_time)
                }

                holder.setText(
                    R.id.tv_chong,
                    "冲${timeAvoidData.lunar?.chongShengXiao}(${timeAvoidData.lunar?.chongGan}${timeAvoidData.lunar?.chongGanTie})煞${timeAvoidData.lunar?.sha}"
                )
                holder.setText(
                    R.id.tv_remark, "财神-${timeAvoidData.lunar?.positionCaiDesc} " +
                            "喜神-${timeAvoidData.lunar?.positionXiDesc} " +
                            "福神-${timeAvoidData.lunar?.positionFuDesc} " +
                            "阳贵-${timeAvoidData.lunar?.positionYangGuiDesc}"
                )
                val rvSyAvoid = holder.getView<RecyclerView>(R.id.rv_sy_avoid)
                rvSyAvoid.layoutManager = GridLayoutManager(context, 6)
                val syAdapter = GridTextAdapter(R.layout.item_grid_text, null)
                rvSyAvoid.adapter = syAdapter
                // A missing lunar object or `yi` list is replaced by an empty list, which leaves
                // the grid empty instead of skipping `setList`.
                syAdapter.setList(timeAvoidData.lunar?.yi ?: ArrayList())
                val rvAvoid = holder.getView<RecyclerView>(R.id.rv_avoid)
                rvAvoid.layoutManager = GridLayoutManager(context, 6)
                val avoidAdapter = GridTextAdapter(R.layout.item_grid_text, null)
                rvAvoid.adapter = avoidAdapter
                avoidAdapter.setList(timeAvoidData.lunar?.ji ?: ArrayList())
                // Stops at the first flagged entry, so at most one entry fills the panel.
                break
            }
        }
    }

    /**
     * Shows the day header and up to two history entries, each formatted as its date, then 年, then
     * its title. The more link opens the history screen, passing the selected calendar day when
     * there is one.
     */
    fun bindTodayInHistory(
        holder: BaseViewHolder,
        data: CalendarItemData<TodayInHistoryData>
    ) {
        holder.getView<View>(R.id.tv_more_tool).setOnClickListener { view ->
            openTodayInHistory(view)
        }
        holder.setText(R.id.tv_day_month, data.data.dayMonth)
        // At most the first two entries are shown. With one entry, the second row and both
        // dividers are hidden. With none, tv_content1 is cleared.
        if (data.data.list.size > 1) {
            // List elements are cast one by one, so each shown entry must be a
            // `TodayInHistoryBean`.
            val bean2 = data.data.list[1] as TodayInHistoryBean
            val bean1 = data.data.list[0] as TodayInHistoryBean
            holder.setText(R.id.tv_content1, "${bean1.date}年 ${bean1.title}")
            holder.setText(R.id.tv_content2, "${bean2.date}年 ${bean2.title}")
            holder.setVisible(R.id.div1, true)
            holder.setVisible(R.id.div2, true)
            holder.setVisible(R.id.ll_content2, true)
        } else if (data.data.list.size == 1) {
            val bean2 = data.data.list[0] as TodayInHistoryBean
            holder.setText(R.id.tv_content1, "${bean2.date}年 ${bean2.title}")
            holder.setVisible(R.id.div1, false)
            holder.setVisible(R.id.div2, false)
            holder.setVisible(R.id.ll_content2, false)
        } else {
            holder.setText(R.id.tv_content1, "")
            holder.setVisible(R.id.div1, false)
            holder.setVisible(R.id.div2, false)
            holder.setVisible(R.id.ll_content2, false)
        }
    }

    /**
     * Shows the drawn lot: its `jixiong` in brackets, its title, and up to four lines taken from
     * `qianshi`. That string is treated as an array text: quotes and square brackets are removed
     * and the rest is split on commas. For example, ["a","b","c","d"] becomes a, b, c and d in
     * `tv_plan0` to `tv_plan3`. Any comma inside one element splits it into two lines.
     */
    fun bindSmartLot(
        holder: BaseViewHolder,
        data: CalendarItemData<Sign>
    ) {
        holder.setText(R.id.tv_jx, "【${data.data.jixiong}】")
        holder.setText(R.id.tv_biaoti, "${data.data.biaoti}")
        val contentArray = ArrayList<String>()
        // A null `qianshi` leaves the list empty, so no plan text is changed.
        data.data.qianshi?.let { qianshi->
            var content = qianshi.replace("\"", "")
            content = content.replace("[", "")
            content = content.replace("]", "")
            val contents: List<String> = content.split(",")
            for (i in contents.indices) {
                contentArray.add(contents[i])
            }
        }

        // Each slot is written only when that many parts exist. With two parts, for example,
        // `tv_plan2` and `tv_plan3` keep whatever text they already had.
        if (contentArray.size > 0) {
            holder.setText(R.id.tv_plan0, contentArray[0])
        }
        if (contentArray.size > 1) {
            holder.setText(R.id.tv_plan1, contentArray[1])
        }
        if (contentArray.size > 2) {
            holder.setText(R.id.tv_plan2, contentArray[2])
        }
        if (contentArray.size > 3) {
            holder.setText(R.id.tv_plan3, contentArray[3])
        }
        // An id of 0 attaches no share listener.
        if (data.data.id != 0) {
            holder.getView<ImageView>(R.id.iv_share).setOnClickListener { view ->
                openSmartLotDetails(data, view)
            }
        }
        // The retry link opens the lot screen without passing any data.
        holder.getView<TextView>(R.id.tv_again).setOnClickListener { view ->
            openSmartLot(view)
        }
    }

    /**
     * Shows a titled grid of entries in four staggered vertical columns, with a link to the
     * more-tools screen. A new `CalendarCommonItemAdapter` and layout manager are attached on each
     * bind.
     */
    fun bindWelfare(holder: BaseViewHolder, data: CalendarItemData<CommonItemData<WelfareData>>) {
        val commonItemData = data.data
        holder.setText(R.id.tv_title, commonItemData.title)
        holder.getView<TextView>(R.id.tv_more_tool).setOnClickListener { view ->
            openMoreTools(view)
        }
        val rv = holder.getView<RecyclerView>(R.id.rv)
        val adapter = CalendarCommonItemAdapter()
        // Turning off nested scrolling lets the outer home list handle scroll gestures that start
        // on this grid.
        rv.isNestedScrollingEnabled = false
        // Rebinds reuse the holder, so the spacing is added only on the first bind.
        if (rv.layoutManager == null) {
            rv.addItemDecoration(
                SpaceItemDecoration(
                    DensityUtil.dpToPx(20),
                    DensityUtil.dpToPx(10), 0
                )
            )
        }
        // Setting a layout manager here is what makes the null check above false on later binds of
        // the same view.
        rv.layoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
        rv.adapter = adapter
        adapter.setList(commonItemData.list)
    }

    /**
     * Fills the traffic-restriction card for the city in the payload. With at least two limit
     * entries, the first two days show their dates and plate digits. With fewer, the data panel is
     * hidden and a tip is shown instead. Clicking the card opens the rules screen only in the
     * first case, while the tip and the more link both go to `trafficListener`.
     */
    fun bindTrafficLimit(
        holder: BaseViewHolder,
        data: CalendarItemData<TrafficRestrictionResult>
    ) {
        holder.itemView.setOnClickListener { view -> openRestrictionRules(data, view) }
        holder.setText(R.id.tv_title, "车辆限行尾号  ${data.data.city}")
        val size: Int = data.data.limits.size
        if (size >= 2) {
            holder.setVisible(R.id.cl_data, true)
            holder.setVisible(R.id.tv_more_tip, false)
            val trafficRestriction1 = data.data.limits[0] as TrafficRestriction
            val trafficRestriction2 = data.data.limits[1] as TrafficRestriction
            holder.setText(R.id.tv_date1, trafficRestriction1.date)
            holder.setText(R.id.tv_date2, trafficRestriction2.date)
            //设置限行数据
            val item1 = StringBuffer()
            // A comma is put before every plate, and `substring(1)` then drops the first one. For
            // example, plates 1 and 6 give ",1,6", which is shown as "1,6". No plates leave the
            // buffer empty, and the card shows 不限行.
            for (s: String in trafficRestriction1.plates) {
                item1.append(",")
                item1.append(s)
            }
            //设置限行数据
            if (item1.isEmpty()) {
                holder.setText(R.id.tv_item1, "不限行")
            } else {
                holder.setText(R.id.tv_item1, item1.substring(1))
            }
            val item2 = StringBuffer()
            for (s: String in trafficRestriction2.plates) {
                item2.append(",")
                item2.append(s)
            }
            if (item2.isEmpty()) {
                holder.setText(R.id.tv_item2, "不限行")
            } else {
                holder.setText(R.id.tv_item2, item2.substring(1))
            }
        } else {
            holder.setVisible(R.id.cl_data, false)
            holder.setVisible(R.id.tv_more_tip, true)
            // The title already set above is written again when a city exists; an empty city
            // switches the title to a general prompt.
            if (data.data.city.isNotEmpty()) {
                holder.setText(R.id.tv_title, "车辆限行尾号  ${data.data.city}")
            } else {
                holder.setText(R.id.tv_title, "有车一族请关注限行信息")
            }
        }
        holder.getView<ConstraintLayout>(R.id.tv_more_tip).setOnClickListener { view ->
            onLimitCardClick(view)
        }
        holder.getView<TextView>(R.id.tv_more).setOnClickListener { view ->
            onLimitTextClick(view)
        }
    }

    // ==================== Listener Click ====================

    private fun updateDateInfo(
        holder: BaseViewHolder,
        baseCalendar: BaseCalendar?,
        year: Int,
        month: Int,
        localDate: LocalDate,
        behaviorEnum: DateChangeBehavior?
    ) {
        // Converts the picked joda date to a `java.util.Date` through its string form, derives the
        // `Lunar` day from it and stores the pick. It then tells the date listener the label of
        // the picked year and month; `monthOfYear` is an Int, so March gives 3月 with no leading
        // zero. After that it updates three texts: the lunar month and day, the week line, and a
        // last line that depends on the lunar period.
        val date = DateConverter.parseDate(localDate.toString())
        val lunar = Lunar.fromDate(date)
        // Read later by `openTodayInHistory`, so that screen opens on the day picked here.
        selectDate = localDate

        dateListener?.onDateChanged(date, lunar, "${localDate.year}年${localDate.monthOfYear}月")

        // 阴历
        holder.setText(R.id.tv_nong_li, "${lunar.monthInChinese}月${lunar.dayInChinese}")
        LogUtil.d("abc", "localDate：$localDate")
        LogUtil.d("abc", "date：$date")
        LogUtil.d("abc", "周：${lunar.solar.calendar[Calendar.WEEK_OF_YEAR]}")
        LogUtil.d("abc", "lunar：${lunar}")
        LogUtil.d("abc", "时间差：${date.time - Date().time}")
        // Whole calendar days between today and the chosen day.
        val difDay = abs(Days.daysBetween(LocalDate(), localDate).days).toLong()
        LogUtil.d("abc", "difDay：$difDay")
        //阳历
        if (difDay == 0.toLong()) {
            holder.setText(
                R.id.tv_go_up_week,
                "第${lunar.solar.calendar[Calendar.WEEK_OF_YEAR]}周 周${lunar.weekInChinese} 宜忌"
            )
        } else if (date.time > Date().time) {
            holder.setText(
                R.id.tv_go_up_week,
                "第${lunar.solar.calendar[Calendar.WEEK_OF_YEAR]}周 周${lunar.weekInChinese} ${difDay}天后 宜忌"
            )
        } else {
            holder.setText(
                R.id.tv_go_up_week,
                "第${lunar.solar.calendar[Calendar.WEEK_OF_YEAR]}周 周${lunar.weekInChinese} ${difDay}天前 宜忌"
            )
        }

        // A non-null `shuJiu` takes priority over `fu`. When both are null, the text falls back to
        // the GanZhi year, month and day with the zodiac sign.
        holder.setText(
            R.id.tv_luna_fes, if (lunar.shuJiu != null) {
                "·${lunar.shuJiu.name}第${lunar.shuJiu.index}天"
            } else if (lunar.fu != null) {
                "·${lunar.fu.name}第${lunar.fu.index}天"
            } else {
                "${lunar.yearInGanZhi}年 ${lunar.monthInGanZhi}月 ${lunar.dayInGanZhi}日 [属${lunar.yearShengXiao}]"
            }
        )

    }

    /**
     * Does nothing unless the context is a `MainActivity`; otherwise it switches that activity to
     * page index 1.
     */
    fun selectMainTab(view: View) {
        val activity = context as? MainActivity
        activity?.selectPage(1)
    }

    /**
     * Passes the constellation index under the key ConstellationIndex. The hard cast requires the
     * adapter's context to be a `MainActivity`; any other context throws `ClassCastException`.
     * `openFestivals` and `openMoreTools` have the same requirement.
     */
    fun openHoroscope(constellationBean: ConstellationData, view: View) {
        val intent = Intent(context, HoroscopeActivity::class.java)
        intent.putExtra("ConstellationIndex", constellationBean.index)
        (context as MainActivity).startActivity(intent)
    }

    fun onPrimaryListenerClick(view: View) {
        constellationListener?.onConstellationClick()
    }

    fun onSecondaryListenerClick(view: View) {
        constellationListener?.onConstellationClick()
    }

    fun openFestivals(view: View) {
        val intent = Intent(context, FestivalAndSolarTermActivity::class.java)
        (context as MainActivity).startActivity(intent)
    }

    /**
     * Uses a safe cast, so with any context other than `MainActivity` the click silently does
     * nothing. The other safe-cast launchers below behave the same way.
     */
    fun openTimeAvoidDetails(view: View) {
        val intent = Intent(context, TimeAvoidDetailsActivity::class.java)
        val context = context as? MainActivity
        context?.startActivity(intent)
    }

    fun openTodayInHistory(view: View) {
        val intent = Intent(context, TodayInHistoryActivity::class.java)
        // `LocalDate.toString` gives ISO year-month-day text. The extra is added only after at
        // least one calendar date change has set `selectDate`.
        selectDate?.let { intent.putExtra("calendarSelectDate", it.toString()) }
        val context = context as? MainActivity
        context?.startActivity(intent)
    }

    fun openSmartLotDetails(data: CalendarItemData<Sign>, view: View) {
        val intent = Intent(context, SmartLotDetailsActivity::class.java)
        // The lot id goes under the key Id. This launcher is reachable only for non-zero ids
        // because of the check in `bindSmartLot`.
        intent.putExtra("Id", data.data.id)
        val context = context as? MainActivity
        context?.startActivity(intent)
    }

    fun openSmartLot(view: View) {
        val intent = Intent(context, SmartLotActivity::class.java)
        val context = context as? MainActivity
        context?.startActivity(intent)
    }


    fun openMoreTools(view: View) {
        val intent = Intent(context, MoreToolsActivity::class.java)
        (context as MainActivity).startActivity(intent)
    }

    fun openRestrictionRules(data: CalendarItemData<TrafficRestrictionResult>, view: View) {
        // Uses the same two-entry threshold as `bindTrafficLimit`, so the tip-only card opens
        // nothing. For `putExtra` to accept the whole result object, `TrafficRestrictionResult`
        // must be `Serializable` or `Parcelable`.
        if (data.data.limits.size >= 2) {
            val intent = Intent(context, RestrictionRulesActivity::class.java)
            intent.putExtra("trafficRestriction_data", data.data)
            val context = context as? MainActivity
            context?.startActivity(intent)
        }
    }

    /**
     * The tip view and the more link share this callback through two separate methods.
     */
    fun onLimitCardClick(view: View) {
        trafficListener?.onTrafficClick()
    }

    fun onLimitTextClick(view: View) {
        trafficListener?.onTrafficClick()
    }


    /**
     * Each setter replaces any earlier listener, so only one listener of each kind is held at a
     * time.
     */
    fun setDateChangeListener(listener: DateChangeListener) {
        dateListener = listener
    }

    fun setMarkerListener(listener: MarkerListener) {
        markerListener = listener
    }

    fun setTrafficListener(listener: TrafficListener) {
        trafficListener = listener
    }

    fun setConstellationListener(listener: ConstellationListener) {
        constellationListener = listener
    }

    /**
     * Null until the calendar header has been bound at least once.
     */
    var calendarView: Miui10Calendar? = null

    /**
     * Stays null until the first date change reaches `updateDateInfo`.
     */
    private var selectDate: LocalDate? = null

    /**
     * Does nothing before the header is bound. Otherwise it converts the `Date` to a joda
     * `LocalDate` and asks the calendar to jump to that day.
     */
    fun scrollToDate(date: Date) {
        calendarView?.jumpDate(DateConverter.toLocalDate(date))
    }

    /**
     * Receives the picked day as a `Date`, its `Lunar` form, and the year-month label built in
     * `updateDateInfo`.
     */
    interface DateChangeListener {
        fun onDateChanged(date: Date, lunar: Lunar, currentDate: String)
    }

    interface MarkerListener

    /**
     * Called from both the restriction tip and the more link of the traffic card.
     */
    interface TrafficListener {
        fun onTrafficClick()
    }

    /**
     * Called when either constellation image is clicked; the card itself opens the horoscope
     * screen instead.
     */
    interface ConstellationListener {
        fun onConstellationClick()
    }
}
