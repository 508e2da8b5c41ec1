/*
 * Feeds a multi-type RecyclerView of weather cards: the init block registers seven item types, and
 * convert routes each HomeWeatherItemData by itemType to a bind method that reads the shared
 * weatherTotalData. setWeatherTotalData must run before rows are bound, because apart from the
 * trend-more click listener every bind step is skipped while that field or the bean it needs is
 * null. Rows with nested lists build a fresh child adapter on each bind. Click handlers lead to
 * open methods that build Intents from total.selectPlace and start them through getHostActivity.
 * Ad rows at positions 1, 4 and 7 keep their containers so showAdContainers and hideAdContainers
 * can toggle them later.
 */
package com.jallenia.calendar.ui.weather.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.allen.library.shape.ShapeLinearLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.R
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.HomeWeatherItemData
import com.jallenia.base.data.bean.HomeWeatherTotalData
import com.jallenia.base.data.bean.WeatherDailyBeanV2
import com.jallenia.base.data.bean.WeatherHomeBean
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.TimeUtil
import com.jallenia.base.util.ToastUtil
import com.jallenia.base.util.ViewUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.ui.main.MainActivity
import com.jallenia.calendar.ui.my.activity.FeedbackActivity
import com.jallenia.calendar.ui.weather.activity.WeatherActivity
import com.jallenia.calendar.ui.weatherdetail.FortyWeatherActivity
import com.jallenia.calendar.ui.weatherdetail.LifeDetailActivity
import com.jallenia.calendar.ui.weatherdetail.WeatherDetailActivity
import com.jallenia.calendar.ui.weatherdetail.WeatherLineActivity
import com.jallenia.calendar.ui.weatherdetail.WeatherWarningActivity
import com.jallenia.calendar.util.LunarNameUtil
import com.jallenia.calendar.util.UmengEventUtil
import com.jallenia.calendar.util.WeatherDescriptionUtil
import com.jallenia.calendar.weight.SunAnimationView

import java.text.SimpleDateFormat
import java.util.Date

import com.jallenia.calendar.util.DarkModeChecker

/**
 * Passes null to the base adapter, so the list starts with no items until data is supplied through
 * the base adapter.
 */
class HomeWeatherAdapter(private val fragmentManager: FragmentManager) :
    BaseMultiItemQuickAdapter<HomeWeatherItemData, BaseViewHolder>(null) {

    /**
     * Set only by bindAdSlot for the row whose position is 1, 4 or 7, and null until that row has
     * been bound.
     */
    private var adContainer1: LinearLayout? = null
    private var adContainer4: LinearLayout? = null
    private var adContainer7: LinearLayout? = null
    /**
     * Each of these child adapters is rebuilt whenever its row is bound, so the field always holds
     * the adapter from the latest bind.
     */
    private var futureWeatherAdapter: HomeWeatherLineAdapter? = null
    private var recentWeatherAdapter: RecentWeatherLineAdapterV2? = null
    private var lifeStatusAdapter: LifeStatusAdapter? = null
    /**
     * The single source every row reads at bind time; replacing it changes what rows show only
     * once they are bound again.
     */
    private var weatherTotalData: HomeWeatherTotalData? = null

    init {
        // Maps itemType keys 0 to 6 to layout resources; convert dispatches on the same seven
        // keys.
        addItemType(0, 2131493671)
        addItemType(1, 2131493655)
        addItemType(2, 2131493670)
        addItemType(3, 2131493665)
        addItemType(4, 2131493519)
        addItemType(5, 2131493667)
        addItemType(6, 2131493668)
    }

    override fun convert(helper: BaseViewHolder, item: HomeWeatherItemData) {
        LogUtil.d("xcy","position:"+helper.getLayoutPosition())
        // An itemType outside 0 to 6 matches no branch, and the row is left as inflated.
        when (item.itemType) {
            0 -> bindCurrentWeather(helper)
            2 -> bindFutureWeather(helper)
            3 -> bindRecentTrend(helper)
            4 -> bindTemperatureTrend(helper)
            1 -> bindAdSlot(helper, item)
            5 -> bindLifeIndex(helper)
            6 -> bindSunMoon(helper)
        }

    }

    /**
     * Fills the current-conditions card from realtimeData plus daily entries 1 and 2, and does
     * nothing when weatherTotalData or its weatherHomeBean is null.
     */
    private fun bindCurrentWeather(helper: BaseViewHolder) {
        weatherTotalData?.let { total ->
            total.weatherHomeBean?.let { bean ->
                val realtime = bean.realtimeData
                // The solar and lunar dates and the AQI icon are set only when isShowLunar returns
                // true; otherwise those views keep what the layout or an earlier bind left.
                if (DarkModeChecker.isShowLunar()) {
                    val monthText = TimeUtil.monthDayString
                    val dayText = TimeUtil.sunString
                    // Both strings must parse as Int and are shifted to zero-based indexes, e.g. a
                    // day string of 15 looks up dayName(14).
                    val monthLunar = LunarNameUtil.monthName(monthText.toInt() - 1)
                    val dayLunar = LunarNameUtil.dayName(dayText.toInt() - 1)
                    helper.setText(R.id.tv_solar_date, "${monthText}月${dayText}日").setText(R.id.tv_lunar_date, "${monthLunar}月$dayLunar")
                    helper.setImageResource(
                        R.id.iv_weather_status, WeatherDescriptionUtil.aqiIcon(realtime.aqiEnum)
                    )
                }
                // AQI text is the label followed by the raw value, so a label and value 42 read as
                // the label then "42".
                helper.setText(R.id.tv_temperature, realtime.temperature)
                    .setText(com.jallenia.ad.R.id.tv_desc,  WeatherDescriptionUtil.skyconDesc(realtime.skycon))
                    .setText(R.id.tv_aqi_level,  WeatherDescriptionUtil.aqiLabel(realtime.aqiEnum) + realtime.aqi)
                    .setText(R.id.tv_sky_desc,  WeatherDescriptionUtil.skyconDesc(realtime.skycon))
                    .setText(
                        R.id.tv_wind_summary,"${realtime.windDirection} ${if (realtime.windSpeed > 0) "${realtime.windSpeed}级" else "微风"} | "
                        )
                    .setText(R.id.tv_humidity, "湿度 ${realtime.humidity}")
                WeatherDescriptionUtil.loadSkyconIcon(helper.getView(R.id.iv_weather_icon), realtime.skycon)
                // Hides the warning label when there is no short alert title, and otherwise shows
                // that title.
                if (realtime.alertShortTitle.isEmpty()) {
                    helper.setVisible(R.id.tv_warning,false)
                } else {
                    helper.setVisible(R.id.tv_warning,true)
                    helper.setText(R.id.tv_warning, realtime.alertShortTitle)
                }
                // The same show-or-hide rule, driven by skyconDescription.
                if (TextUtils.isEmpty(realtime.skyconDescription)) {
                    helper.setVisible(2131299166,false)
                } else {
                    helper.setVisible(2131299166,true)
                    helper.setText(R.id.tv_warning_sky, realtime.skyconDescription)
                }
                val daily = bean.weatherDailyList
                // Requires at least three daily entries, because index 1 is read as tomorrow and
                // index 2 as the day after; with two or fewer, the tomorrow and day-after views
                // and their click listeners are not set here.
                if (daily.size > 2) {
                    val tomorrow = daily[1]
                    val dayAfterTomorrow = daily[2]
                    val morningSkycon=  WeatherDescriptionUtil.skyconName(dayAfterTomorrow.morningSkyconNum)
                    val afternoonSkycon=  WeatherDescriptionUtil.skyconName(dayAfterTomorrow.afternoonSkyconNum)
                    // Equal morning and afternoon names are shown once; different names are joined
                    // with 转, e.g. names A and B give "A转B".
                    val skyconDisplayTwo = if (morningSkycon== afternoonSkycon)
                        morningSkycon else "$morningSkycon"+  "转" +"$afternoonSkycon"
                    // A day whose min equals its max shows one value, e.g. 20 and 20 give "20°C";
                    // otherwise "min/max°C", e.g. "15/22°C".
                    helper
                        .setText(
                         R.id.tv_tomorrow,
                            if (tomorrow.minTemperature == tomorrow.maxTemperature) {
                            "${tomorrow.maxTemperature}°C"
                        } else {
                            "${tomorrow.minTemperature}/${tomorrow.maxTemperature}°C"
                        })
                        .setText(R.id.tv_tomorrow_desc, skyconDisplayTwo)
                        .setText(
                        R.id.tv_single_high,
                        if (dayAfterTomorrow.minTemperature == dayAfterTomorrow.maxTemperature) {
                            "${dayAfterTomorrow.maxTemperature}°C"
                        } else {
                            "${dayAfterTomorrow.minTemperature}/${dayAfterTomorrow.maxTemperature}°C"
                        })
                        .setText(R.id.tv_single_uv,  WeatherDescriptionUtil.aqiLabel(tomorrow.airQuality)+tomorrow.air)
                        .setText(R.id.tv_single_aqi,  WeatherDescriptionUtil.aqiLabel(dayAfterTomorrow.airQuality)+dayAfterTomorrow.air)
                    // The min/max panel and the tomorrow row both open the detail page with
                    // tomorrow's max and min temperatures.
                    helper.getView<ShapeLinearLayout>(R.id.panel_daily_minmax)
                        .setOnClickListener {
                            onDailyItemClick(tomorrow, it)
                        }
                    helper.getView<View>(R.id.ll_tomorrow)
                        .setOnClickListener {
                            onDailyPanelClick(tomorrow, it)
                        }
                }
                // Under the same size check, loads the morning icon of index 2, the same day shown
                // as dayAfterTomorrow above.
                if (bean.weatherDailyList.size>2){
                    val fithDay = bean.weatherDailyList[2]
                    WeatherDescriptionUtil.loadMorningIcon(helper.getView<ImageView>(R.id.iv_single_icon),fithDay.morningSkyconNum)
                }
                // Listeners are set again on every bind, replacing those left on a recycled view.
                helper.getView<TextView>(R.id.tv_warning).setOnClickListener(::onLightningWarningClick)
                helper.getView<TextView>(R.id.tv_feedback).setOnClickListener(::openFeedback)
            }
        }
    }

    /**
     * Binds the horizontal future-weather strip from selectDayData.futureWeatherList, and does
     * nothing while weatherTotalData or selectDayData is null.
     */
    private fun bindFutureWeather(helper: BaseViewHolder) {
        weatherTotalData?.let { total ->
            total.selectDayData?.let { data ->
                futureWeatherAdapter =
                    HomeWeatherLineAdapter(mutableListOf(), true).apply {
                        // Clicks on a strip item are passed to onFutureWeatherItemClick.
                        setOnItemClickListener { adapter, view, position ->
                            onFutureWeatherItemClick(
                                adapter,
                                view,
                                position
                            )
                        }
                    }
                helper.getView<RecyclerView>(R.id.rv_future_weather).let { rv ->
                    rv.layoutManager =
                        LinearLayoutManager(helper.itemView.context, LinearLayoutManager.HORIZONTAL, false).apply {
                            // Lets the nested list prefetch seven items when this row is about to
                            // appear.
                            initialPrefetchItemCount = 7
                        }
                    rv.adapter = futureWeatherAdapter
                }
                // The max and min are computed before the data is set, so the adapter already has
                // its bounds when the items are first drawn.
                updateTemperatureRange(data.futureWeatherList)
                futureWeatherAdapter?.setNewInstance(data.futureWeatherList)
                futureWeatherAdapter?.notifyItemInserted(0)
            }
        }
    }

    /**
     * 绑定最近天气趋势。
     */
    private fun bindRecentTrend(helper: BaseViewHolder) {
        // This listener is attached before the null check, so the more-trend entry opens the line
        // page even while the bean is missing.
        helper.getView<TextView>(R.id.tv_trend_more).setOnClickListener(::onWeatherLineClick)
        weatherTotalData?.weatherHomeBean?.let { bean ->
            recentWeatherAdapter = RecentWeatherLineAdapterV2(mutableListOf()).apply {
                setOnItemClickListener { adapter, view, position ->
                    onWeatherTabClick(
                        adapter,
                        view,
                        position
                    )
                }}
            helper.getView<RecyclerView>(R.id.rv_weather_line).let { rv ->
                rv.layoutManager =
                    LinearLayoutManager(helper.itemView.context, LinearLayoutManager.HORIZONTAL, false).apply {
                        initialPrefetchItemCount = 7
                    }
                rv.adapter = recentWeatherAdapter
            }
            // The high-line and low-line bounds come from the bean's maxTop, minTop, maxBottom and
            // minBottom, and are set before setNewInstance so the first draw uses them.
            recentWeatherAdapter?.setHighLineMax(bean.maxTop)
            recentWeatherAdapter?.setHighLineMin(bean.minTop)
            recentWeatherAdapter?.setLowLineMax(bean.maxBottom)
            recentWeatherAdapter?.setLowLineMin(bean.minBottom)
            // The strip shows the whole weatherDailyList, the same list the current card reads
            // entries 1 and 2 from.
            recentWeatherAdapter?.setNewInstance(bean.weatherDailyList)
            recentWeatherAdapter?.notifyItemInserted(0)
        }
    }

    /**
     * 绑定气温趋势与降雨情况。
     */
    private fun bindTemperatureTrend(helper: BaseViewHolder) {
        // Does nothing while fortyDayTrendBean is null.
        weatherTotalData?.fortyDayTrendBean?.let { data ->
            if (data.dropTempDay == 0 && data.upTempDay ==0){
                helper.setText(R.id.tv_temperature_trend, "平均温度"+data.avgTemp)
            }else if (data.dropTempDay != 0 && data.upTempDay != 0){
                helper.setText(R.id.tv_temperature_trend, "${data.dropTempDay}天降温/${data.upTempDay}天升温")
            }else if (data.dropTempDay != 0 && data.upTempDay == 0){
                helper.setText(R.id.tv_temperature_trend, "${data.dropTempDay}天降温")
            }else if (data.upTempDay != 0 && data.dropTempDay == 0){
                helper.setText(R.id.tv_temperature_trend, "${data.upTempDay}天升温")
            }
            // Zero rain days show the no-rain text; any other count, e.g. 5, gives "5天降雨".
            if (data.rainDay==0){
                helper.setText(R.id.tv_rain_trend, "无雨雪天")
            }else{
                helper.setText(R.id.tv_rain_trend, "${data.rainDay}天降雨")
            }
            // The card's click goes through onFortyWeatherClick, which may show an ad before the
            // forty-day page opens.
            helper.getView<View>(R.id.textView2).setOnClickListener(::onFortyWeatherClick)

        }
    }

    /**
     * 绑定生活指数列表。
     */
    private fun bindLifeIndex(helper: BaseViewHolder) {
        // Binds a four-column grid of life-index items from realtimeData.lifeList, and does
        // nothing while realtimeData is null.
        weatherTotalData?.weatherHomeBean?.realtimeData?.let { data ->
            lifeStatusAdapter = LifeStatusAdapter(mutableListOf())
            helper.getView<RecyclerView>(R.id.rv_life_index).let { rv ->
                rv.layoutManager = GridLayoutManager(helper.itemView.context, 4)
                lifeStatusAdapter?.setOnItemClickListener { adapter, view, position ->
                    onLifeItemClick(
                        adapter,
                        view,
                        position
                    )
                }
                val lifeIndexList = data.lifeList
                val lengthData = lifeIndexList.size
                // Tags each life item with the key at the same index in umengKeys, e.g. item 2
                // gets key 2; items past the end of that key list keep their existing umengKey,
                // and an empty lifeList skips the loop.
                for (i in 0..lengthData-1){
                    val lifeUmengKeys = UmengEventUtil.umengKeys()
                    if (i<lifeUmengKeys.size){
                        lifeIndexList[i].umengKey = lifeUmengKeys[i]
                    }
                }
                rv.adapter = lifeStatusAdapter
            }
            // The adapter shows the same lifeList that onLifeItemClick indexes by position, so
            // grid positions and list indexes line up.
            lifeStatusAdapter?.setNewInstance(data.lifeList)
        }
    }

    /**
     * 绑定日出日落与月亮信息。
     */
    private fun bindSunMoon(helper: BaseViewHolder) {
        // Draws the sun and moon arcs against one shared currentTime; rise and set values are
        // treated as epoch milliseconds and shown as 24-hour HH:mm in the device's default time
        // zone.
        weatherTotalData?.weatherHomeBean?.let { data ->
            val currentTime = System.currentTimeMillis()
            val timeFormat = SimpleDateFormat("HH:mm")
            
            // 处理太阳信息
            val sunriseTime = data.sunrise
            val sunsetTime = data.sunset
            val sunAnimationView = helper.getView<SunAnimationView>(R.id.sunAnimationView)
            // Places the sun on its arc from sunrise, sunset and the current time.
            sunAnimationView.updateSunPosition(sunriseTime, sunsetTime, currentTime)
            helper.setText(R.id.tv_sunrise_time, timeFormat.format(Date(sunriseTime)))
            helper.setText(R.id.tv_sunset_time, timeFormat.format(Date(sunsetTime)))
            helper.setText(R.id.tv_sun_length, data.dayLen)

            // 处理月亮信息
            val moonriseTime = data.moonrise
            val moonsetTime = data.moonDown
            val moonAnimationView = helper.getView<SunAnimationView>(R.id.moonAnimationView)
            // The moon arc reuses SunAnimationView, with moonrise and moonDown standing in for
            // sunrise and sunset.
            moonAnimationView.updateSunPosition(moonriseTime, moonsetTime, currentTime)
            helper.setText(R.id.tv_moonrise_time, timeFormat.format(Date(moonriseTime)))
            helper.setText(R.id.tv_moonset_time, timeFormat.format(Date(moonsetTime)))
            helper.setText(R.id.tv_moon_phase, data.phaseName)
        }
    }


    /**
     * Only stores the reference and sends no change notification, so rows show the new data only
     * once they are bound again.
     */
    fun setWeatherTotalData(data: HomeWeatherTotalData?) {
        weatherTotalData = data
    }

    /**
     * Stores the container for positions 1, 4 and 7 so the show and hide methods can reach it; an
     * ad is requested for every ad row, including rows at other positions.
     */
    private fun bindAdSlot(helper: BaseViewHolder, data: HomeWeatherItemData) {
        weatherTotalData?.let { total ->
            total.weatherHomeBean?.let { bean ->
                if (data.position == 1) {
                    adContainer1 = helper.getView(R.id.ll_ad_content)
                }
                if (data.position == 4) {
                    adContainer4 = helper.getView(R.id.ll_ad_content)
                }
                if (data.position == 7) {
                    adContainer7 = helper.getView(R.id.ll_ad_content)
                }
                val adContainerPosition=data.position.toString()
                val adContainer = helper.getView<LinearLayout>(R.id.ll_ad_content)
                // A container that already has children and is not GONE is left alone, so binding
                // the row again does not request a second ad.
                if (adContainer.childCount > 0 && adContainer.visibility != View.GONE) {
                    return
                }
                // Hard cast: the adapter's context must be an AdBaseActivity, or this throws
                // ClassCastException.
                val activity = context as AdBaseActivity<*, *>
                activity.bindAdView(adContainer)
            }
        }
    }


    /**
     * Acts only on containers that bindAdSlot has already captured; slots not yet bound are
     * skipped.
     */
    fun showAdContainers() {
        adContainer1?.let { ViewUtil.show(it) }
        adContainer4?.let { ViewUtil.show(it) }
        adContainer7?.let { ViewUtil.show(it) }
    }

    /**
     * The counterpart of showAdContainers, covering the same three captured containers.
     */
    fun hideAdContainers() {
        adContainer1?.let { ViewUtil.hide(it) }
        adContainer4?.let { ViewUtil.hide(it) }
        adContainer7?.let { ViewUtil.hide(it) }
    }
    /**
     * 打开天气详情页。
     */
    fun openWeatherDetail(maxTemperature: Int, minTemperature: Int) {
        // Opens nothing unless selectPlace is set; the given temperatures travel as Int extras
        // next to the place's name, id and coordinates.
        weatherTotalData?.let { total ->
            total.selectPlace?.let { city ->
                val intent = Intent(context, WeatherDetailActivity::class.java).apply {
                    putExtra("city", city.areaName)
                    putExtra("code", city.areaId)
                    putExtra("lat", city.lat)
                    putExtra("lon", city.lon)
                    putExtra("maxTemperature",maxTemperature)
                    putExtra("minTemperature",minTemperature)
                }
                getHostActivity().startActivity(intent)
            }
        }
    }


    /**
     * 打开生活指数详情页。
     */
    private fun openLifeDetail(umengKey: String?) {
        weatherTotalData?.let { total ->
            total.selectPlace?.let { city ->
                val intent = Intent(context, LifeDetailActivity::class.java).apply {
                    putExtra("areaName", city.areaName)
                    // The area id is converted with toString here, while the other open methods
                    // pass areaId unchanged; the current temperature is added as "tem".
                    putExtra("code", city.areaId.toString())
                    putExtra("lat", city.lat)
                    putExtra("lon", city.lon)
                    putExtra("lifeIndexType", umengKey)
                    putExtra("tem",weatherTotalData?.weatherHomeBean?.realtimeData?.temperature)
                }
                getHostActivity().startActivity(intent)
            }
        }
    }

    /**
     * 打开天气趋势折线详情页。
     */
    fun openWeatherLine() {
        // Uses the same null guard and place extras as openWeatherDetail, without temperatures.
        weatherTotalData?.let { total ->
            total.selectPlace?.let { city ->
                val intent = Intent(context, WeatherLineActivity::class.java).apply {
                    putExtra("city", city.areaName)
                    putExtra("code", city.areaId)
                    putExtra("lat", city.lat)
                    putExtra("lon", city.lon)
                }
                getHostActivity().startActivity(intent)
            }
        }
    }

    /**
     * 打开未来 40 天天气趋势页面。
     */
    private fun openFortyWeather() {
        // Reached only from onFortyWeatherClick, after its member or ad check.
        weatherTotalData?.let { total ->
            total.selectPlace?.let { city ->
                val intent = Intent(context, FortyWeatherActivity::class.java).apply {
                    putExtra("city", city.areaName)
                    putExtra("code", city.areaId)
                    putExtra("lat", city.lat)
                    putExtra("lon", city.lon)
                }
                getHostActivity().startActivity(intent)
            }
        }
    }

    fun onFutureWeatherClick(){

    }

    /**
     * 打开天气预警列表。
     */
    private fun openWeatherWarning() {
        // Opened from the warning label through onLightningWarningClick.
        weatherTotalData?.let { total ->
            total.selectPlace?.let { city ->
                val intent = Intent(context, WeatherWarningActivity::class.java).apply {
                    putExtra("city", city.areaName)
                    putExtra("code", city.areaId)
                    putExtra("lat", city.lat)
                    putExtra("lon", city.lon)
                }
                getHostActivity().startActivity(intent)
            }
        }
    }

    /**
     * 获取当前持有的 Activity，用于跳转。
     */
    private fun getHostActivity(): Context {
        // Casts the context to WeatherActivity when isWeatherPage is true, and to MainActivity
        // otherwise; either cast throws if the adapter sits in another activity.
        return if (DarkModeChecker.isWeatherPage()) {
            context as WeatherActivity
        } else {
            context as MainActivity
        }
    }

    /**
     * 打开反馈页面。
     */
    private fun openFeedback(view: View) {
        // Opens feedback with no extras, and does not depend on weatherTotalData.
        val intent = Intent(context, FeedbackActivity::class.java)
        getHostActivity().startActivity(intent)
    }

    /**
     * 点击每日天气条目，打开对应详情。
     */
    private fun onDailyItemClick(item: WeatherHomeBean.ItemDailyBean ,view: View?) {
        // Opens the detail page with the clicked day's max and min temperatures.
        openWeatherDetail(item.maxTemperature,item.minTemperature)
    }

    /**
     * 点击趋势入口：打开温度折线详情页。
     */
    private fun onWeatherLineClick(view: View?) {
        openWeatherLine()
    }

    /**
     * 点击天气面板：打开该日的天气详情。
     */
    private fun onDailyPanelClick(item: WeatherHomeBean.ItemDailyBean, view: View?) {
        openWeatherDetail(item.maxTemperature,item.minTemperature)
    }

    /**
     * 点击最近天气条目，仅做埋点统计。
     */
    private fun onWeatherTabClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only records the tracking event; the clicked position is not used.
        UmengEventUtil.trackEvent("tab_fifteen_weather_click")
    }

    /**
     * 点击未来天气条目。
     */
    private fun onFutureWeatherItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        onFutureWeatherClick()
    }

    /**
     * 点击预警文本，打开天气预警页面。
     */
    private fun onLightningWarningClick(view: View?) {
        // The event is recorded before the warning page opens, and openWeatherWarning then needs
        // selectPlace.
        UmengEventUtil.trackEvent("home_lightning_warning")
        openWeatherWarning()
    }

    /**
     * 点击 40 天趋势卡片，执行广告判断后打开详情。
     */
    private fun onFortyWeatherClick(view: View) {
        UmengEventUtil.trackEvent("home_forty_weather")
        // This key stores the day string of the last ad that completed successfully.
        val key = "Temporary40WeatherTime"
        val lastDate = MMKVUtil.get(key, "")?.toString() ?: ""
        val currDay = TimeUtil.currDayString
        val isSameDay = currDay == lastDate
        // Opens at once when isNotMember is false, or when the stored day equals today; otherwise
        // it shows an ad, and only its onSuccess records today and opens the page, so one
        // successful ad unlocks the page for the rest of that day.
        if (!ProjectConfig.config.isNotMember || isSameDay) {
            openFortyWeather()
        } else {
            // If the context is not an AdBaseActivity, the click ends here without opening
            // anything.
            val activity = context as? AdBaseActivity<*, *> ?: return
            activity.showAd(
                onSuccess = {
                    MMKVUtil.save(key, currDay)
                    openFortyWeather()
                }
            )
        }
    }

    /**
     * 点击生活指数条目：埋点后打开详情或空数据提示。
     */
    private fun onLifeItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The tracking event is sent before the null or empty check, so every click is counted.
        val lifeIndexList=weatherTotalData?.weatherHomeBean?.realtimeData?.lifeList
            UmengEventUtil.trackEvent("home_life_index")
            if (lifeIndexList.isNullOrEmpty()) {
                return
            }
            // Position must be a valid index into lifeList, which holds when the grid was bound
            // from this same list.
            val item = lifeIndexList[position]
            // Web-page items only send their own umengKey event when it is non-empty; other items
            // show a no-data toast when brief is empty, and otherwise open the detail page keyed
            // by umengKey.
            if (item.isWebPage) {
                val umengKey = item.umengKey
                if (!TextUtils.isEmpty(umengKey)) {
                    UmengEventUtil.trackEvent(umengKey)
                }
            } else {
                if (TextUtils.isEmpty(item.brief)) {
                    ToastUtil.showShort("暂无数据")
                } else {
                    openLifeDetail(item.umengKey)
                }
            }
    }

    /**
     * 调整气温折线范围，最高温 +1、最低温 -1，用于折线绘制。
     */
    private fun updateTemperatureRange(futureWeatherList: ArrayList<WeatherDailyBeanV2.ItemFutureWeatherV2>) {
        // Max starts at 0 and min at 30, so the resulting max is at least 1 and the min at most
        // 29; e.g. 12, 18 and 25 give max 26 and min 11, and an empty list gives 1 and 29.
        var maxTempInt = 0
        var minTempInt = 30
        futureWeatherList.forEach {
            // An entry whose temperature does not parse as Int is skipped by the empty catch and
            // does not affect the range.
            try {
                val temp = it.temperature.toInt()
                if (temp > maxTempInt) {
                    maxTempInt = temp
                }
                if (temp < minTempInt) {
                    minTempInt = temp
                }
            } catch (e: Exception) {
            }
        }
        // Writes to the adapter that bindFutureWeather created just before this call, with one
        // degree of padding on each side.
        futureWeatherAdapter?.setMaxValue(maxTempInt + 1)
        futureWeatherAdapter?.setMinValue(minTempInt - 1)
    }

}
