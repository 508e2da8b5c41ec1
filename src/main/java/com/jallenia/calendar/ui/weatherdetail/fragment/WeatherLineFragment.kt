/*
 * Shows one city's weather detail: a horizontal strip of days, the selected day's figures, a
 * future-weather strip, an almanac card and a forty-day trend card. Day lists arrive either from
 * the city's cached JSON in loadData or from a SyncWeatherLineEvent posted on EventBus. Both paths
 * rebuild weatherDaily, give the list to recent15Adapter, set fortyDayTrend and request the detail
 * for day index 1. The observers set up in initDataObserver then fill the views from
 * selectedDaily, lunarDate and fortyDayTrend. initView must run before either path because both
 * use the lateinit recent15Adapter.
 */
package com.jallenia.calendar.ui.weatherdetail.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.AirInfoBean
import com.jallenia.base.data.bean.HomeWeatherTotalData
import com.jallenia.base.data.bean.ReceiveGoldData
import com.jallenia.base.data.bean.SunInfoBean
import com.jallenia.base.data.bean.TemperatureInfoBean
import com.jallenia.base.data.bean.WeatherDailyBeanV2
import com.jallenia.base.data.bean.WindInfoBean
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.UserTimeUtil
import com.jallenia.base.util.ViewUtil
import com.jallenia.calendar.R
import com.jallenia.calendar.event.SyncWeatherLineEvent
import com.jallenia.calendar.manager.LocalPlaceManager
import com.jallenia.calendar.ui.weatherdetail.FortyWeatherActivity
import com.jallenia.calendar.ui.weatherdetail.viewmodel.WeatherLineViewModel
import com.jallenia.calendar.util.DialogHelper
import com.google.gson.Gson
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.jallenia.calendar.util.Analytics
import com.jallenia.base.base.BaseVmDbFragment
import com.jallenia.calendar.databinding.FragmentWeatherLineBinding
import com.jallenia.calendar.ui.weather.adapter.FutureWeatherLineAdapter as FutureWeatherAdapter
import com.jallenia.calendar.util.LunarHelper
import com.jallenia.calendar.ui.weatherdetail.adapter.Recent15WeatherAdapter as Recent15Adapter
import com.gyf.immersionbar.ImmersionBar
import com.jallenia.calendar.requireAdActivity
import unnamed.WeatherResources.INSTANCE as WeatherIconHelper

class WeatherLineFragment : BaseVmDbFragment<WeatherLineViewModel, FragmentWeatherLineBinding>() {
    /**
     * Zero makes loadData skip the cache read. Otherwise its decimal string is both the
     * SharedPreferences key and the code sent with each detail request.
     */
    private var cityCode = 0
    private var city: String = ""
    private var lon: String = ""
    private var lat: String = ""
    private var nativeAd: GMNativeAd? = null
    private var backupNativeAd: GMNativeAd? = null
    /**
     * Holds the last event received so onSaveInstanceState can store it and onViewStateRestored
     * can replay it.
     */
    private var syncEvent: SyncWeatherLineEvent? = null
    /**
     * Assigned in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var recent15Adapter : Recent15Adapter
    private var dialog: Dialog? = null
    private var getGoldDialog: Dialog? = null
    private var weatherDialog: Dialog? = null

    override fun getLayoutId() = R.layout.fragment_weather_line
    override fun regEvent(): Boolean = true

    override fun initDataObserver() {
        // Each observer is bound to this fragment's lifecycle and runs again on every new value.
        mViewModel.selectedDaily.observe(this) {
            // Redraws every item of the day strip each time a day's detail arrives.
            recent15Adapter.notifyDataSetChanged()

            mDataBinding.tvWeatherDesc.text = WeatherIconHelper.getWeatherDescByCode(it.morningSkyconNum)

            // These beans only hold values for formatting and are local to each call.
            val temperatureInfoBean = TemperatureInfoBean()
            temperatureInfoBean.max = it.maxTemperature
            temperatureInfoBean.min =it.minTemperature

            // For example, a minimum of 18 and a maximum of 26 give "18~26°".
            mDataBinding.tvTemperature.text = "${temperatureInfoBean.min}~${temperatureInfoBean.max}°"

            val airInfoBean = AirInfoBean()
            airInfoBean.aqi = it.airQualityNum
            airInfoBean.aqiEnum = it.airQuality
            airInfoBean.description = WeatherIconHelper.getAirQualityName(it.airQuality)
            mDataBinding.tvAirQuality.text = "${airInfoBean.description} ${airInfoBean.aqi}"

            val windInfoBean = WindInfoBean()
            windInfoBean.maxSpeed = it.maxWind.toString()
            windInfoBean.minSpeed = it.minWind.toString()
            windInfoBean.directionDesc = WeatherIconHelper.getWindDirectionName(it.windDescNum)
            mDataBinding.tvWindDirection.text = windInfoBean.directionDesc
            // Compares the string forms of the wind values. Both "0" gives the fixed label, and a
            // single "0" shows only the other value, so min 3 and max 0 give "3级". Otherwise both
            // are shown, as in "3~5级".
            if ("0" == windInfoBean.maxSpeed && "0" == windInfoBean.minSpeed){
                mDataBinding.tvWindLevel.text = "微风"
            }else if ("0" == windInfoBean.maxSpeed && "0" != windInfoBean.minSpeed){
                mDataBinding.tvWindLevel.text = windInfoBean.minSpeed + "级"
            }else if ("0" != windInfoBean.maxSpeed && "0" == windInfoBean.minSpeed){
                mDataBinding.tvWindLevel.text = windInfoBean.maxSpeed + "级"
            }else{
                mDataBinding.tvWindLevel.text = "${windInfoBean.minSpeed}~${windInfoBean.maxSpeed}级"
            }
            mDataBinding.tvHumidity.text = it.humidity + "%"
            mDataBinding.tvUltraviolet.text = it.ultraviolet
            mDataBinding.tvPressure.text = it.pressure + "hPa"
            mDataBinding.tvVisibility.text = it.visibility + "km"

            val sunInfoBean = SunInfoBean()
            sunInfoBean.sunset = it.sunSet
            sunInfoBean.sunrise = it.sunRise
            mDataBinding.tvSunTime.text = "${sunInfoBean.sunrise}/${sunInfoBean.sunset}"

            val futureList = it.futureWeatherList
            // True only when the selected day sits at index 1 of weatherDaily's list. indexOf uses
            // equals and returns -1 when nothing matches. The !! throws if weatherDaily has no
            // value yet.
            val othersVisibility = mViewModel.weatherDaily.value!!.weatherDailyList.indexOf(it) == 1

            // A new adapter and layout manager are attached on every selection instead of the old
            // adapter being updated.
            val futureWeatherAdapter = FutureWeatherAdapter(futureList, othersVisibility)
            mDataBinding.rvFutureWeather.layoutManager = LinearLayoutManager(
                requireActivity(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
            futureWeatherAdapter.setMaxValue(it.maxTop)
            futureWeatherAdapter.setMinValue(it.minTop)
            mDataBinding.rvFutureWeather.adapter = futureWeatherAdapter
            // Hides the whole future-weather block when the selected day has no entries.
            if (it.futureWeatherList.size > 0){
                mDataBinding.futureWeatherContainer.visibility = View.VISIBLE
            }else{
                mDataBinding.futureWeatherContainer.visibility = View.GONE
            }

        }

        mViewModel.lunarDate.observe(this) {
            // For example, month 3 and day 8 give "3月8日". The lunar month and day strings are
            // joined with no separator.
            mDataBinding.lifeInfo.tvDate.text = "${it.month}月${it.day}日"
            mDataBinding.lifeInfo.tvLunarDate.text = (it.lunarMonth + it.lunarDay)
            mDataBinding.lifeInfo.tvYi.text = LunarHelper.formatItems(it.yi)
            mDataBinding.lifeInfo.tvJi.text = LunarHelper.formatItems(it.ji)
        }

        mViewModel.fortyDayTrend.observe(this) {
            // A count of zero shows a fixed label instead of "0天…".
            if (it.dropTempDay == 0) {
                mDataBinding.fortyTrend.tvDropTempDay.text = "平均温度"
            } else {
                mDataBinding.fortyTrend.tvDropTempDay.text = "${it.dropTempDay}天降温"
            }

            if (it.rainDay == 0) {
                mDataBinding.fortyTrend.tvRainDay.text = "无雨雪天"
            } else {
                mDataBinding.fortyTrend.tvRainDay.text = "${it.rainDay}天降雨"
            }
        }


    }

    private fun setupListeners() {
        mDataBinding.lifeInfo.llAlmanac.setOnClickListener {
            mViewModel.lunarDate.value?.let {
            }
        }
        mDataBinding.lifeInfo.llFortune.setOnClickListener {
            mViewModel.lunarDate.value?.let {
            }
        }

        //40天趋势
        mDataBinding.fortyTrend.layoutFortyTrend.setOnClickListener {
            openFortyWeather()
        }

        // p2 is the new vertical scroll offset, so height is the content height minus that offset.
        // For example, content 2000 and offset 500 give 1500, which passes the 100 check. The
        // check runs on every scroll change while the flags below hold.
        mDataBinding.nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { p0: NestedScrollView?, p1: Int, p2: Int, p3: Int, p4: Int ->
            val contentH = p0!!.getChildAt(0).measuredHeight
            val height = contentH - p2
            if (height >= 100) {
                // Nothing happens unless dayTaskDone is set. If doublePointDone is also set, the
                // task completes as it is. Otherwise only earn users complete it, after its type
                // is set to 4.
                if (mViewModel.dayTaskDone) {
                    if (mViewModel.doublePointDone) {
                        mViewModel.completeDayTask(mViewModel.pointDailyTask){
                            showGetGoldDialog(it)
                        }
                    } else {
                        if (UserTimeUtil.isEarnUser()) {
                            mViewModel.pointDailyTask.type = 4
                            mViewModel.completeDayTask(mViewModel.pointDailyTask){
                                showGetGoldDialog(it)
                            }
                        }
                    }
                }
            }
        })
    }

    override fun initView() {
        // If the arguments or the key are missing, toString on null stores the text "null". The !!
        // on cityCode throws when there are no arguments.
        city = arguments?.getString("city").toString()
        cityCode = arguments?.getInt("cityCode", 0)!!
        lon = arguments?.getString("lon").toString()
        lat = arguments?.getString("lat").toString()
        ImmersionBar.with(this).titleBar(mDataBinding.tvCity).init()

        recent15Adapter = Recent15Adapter(arrayListOf())
        mDataBinding.rvRecent15.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        mDataBinding.rvRecent15.adapter = recent15Adapter
        // The tapped position is sent as the day index, matching weatherDailyList, which the strip
        // displays.
        recent15Adapter.setOnItemClickListener { adapter, view, position: Int ->
            mViewModel.getDailyWeatherDetail(cityCode.toString(), lon, lat, position)
        }

        // Hides the fortune row whenever ads are turned off in the project config.
        if (!ProjectConfig.config.isShowAD) {
            ViewUtil.hide(mDataBinding.lifeInfo.rlFortune)
        }

        setupListeners()
    }

    override fun loadData() {
        super.loadData()
        // 从本地缓存中获取天气数据
        val adcode = cityCode
        if (adcode != 0) {
            // A missing or empty cache entry returns early and leaves every view untouched.
            val weatherDataJson = CacheUtil.getSharedPreferences(adcode.toString()) ?: ""
            if (TextUtils.isEmpty(weatherDataJson)) {
                return
            }
            val weatherData =
                Gson().fromJson(weatherDataJson, HomeWeatherTotalData::class.java)
            weatherData?.let { data ->
                mViewModel.weatherDaily.value = WeatherDailyBeanV2()
                mViewModel.weatherDaily.value?.weatherDailyList = arrayListOf()
                data.weatherHomeBean.weatherDailyList.forEach {
                    val itemDaily = WeatherDailyBeanV2.ItemWeatherDailyBeanV2()
                    itemDaily.morningSkyconNum = it.morningSkyconNum
                    mViewModel.weatherDaily.value?.weatherDailyList!!.add(itemDaily)
                }
                // The adapter receives the same list object that weatherDaily holds.
                recent15Adapter.setNewInstance(mViewModel.weatherDaily.value?.weatherDailyList)
                mViewModel.fortyDayTrend.value = data.fortyDayTrendBean

                //城市信息
                mDataBinding.tvCity.text = city

                // 请求天气详情
                mViewModel.getDailyWeatherDetail(cityCode.toString(), lon, lat, 1)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses dialogs that are still open so they do not outlive the fragment.
        weatherDialog?.dismiss()
        dialog?.dismiss()
        nativeAd = null
        backupNativeAd = null
    }


    override fun onResume() {
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The keys written here are read back in onViewStateRestored.
        outState.putSerializable("eventData", syncEvent)
        outState.putInt("cityCode", cityCode)
        outState.putString("city", city)
        outState.putString("lon", lon)
        outState.putString("lat", lat)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Restores the location fields before replaying syncEvent, because the replay uses them to
        // request the detail. The replay also needs recent15Adapter from initView.
        savedInstanceState?.let {
            city = it.getString("city", "")
            cityCode = it.getInt("cityCode")
            lon = it.getString("lon", "")
            lat = it.getString("lat", "")
            syncEvent = it.getSerializable("eventData") as SyncWeatherLineEvent?
            syncEvent?.let { event ->
                syncWeatherEvent(event)
            }
        }
    }

    //接收到EventBus事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun syncWeatherEvent(syncWeatherLine: SyncWeatherLineEvent) {
        // Runs on the main thread. The event is stored first so a later save can capture it.
        syncEvent = syncWeatherLine

        mViewModel.weatherDaily.value = WeatherDailyBeanV2()
        mViewModel.weatherDaily.value?.weatherDailyList = arrayListOf()
        syncWeatherLine.weatherDailyList.forEach {
            val itemDaily = WeatherDailyBeanV2.ItemWeatherDailyBeanV2()
            itemDaily.morningSkyconNum = it.morningSkyconNum
            mViewModel.weatherDaily.value?.weatherDailyList!!.add(itemDaily)
        }

        recent15Adapter.setNewInstance(mViewModel.weatherDaily.value?.weatherDailyList)

        mViewModel.fortyDayTrend.value = syncWeatherLine.fortyDayTrendBean

        //城市信息
        mDataBinding.tvCity.text = city

        //请求天气详情
        mViewModel.getDailyWeatherDetail(cityCode.toString(), lon, lat, 1)

    }


    /**
     * The dialog's action shows an ad first. Only if the dialog is still open is it dismissed and
     * the double reward requested with doublePointSecret. The result opens this dialog again, so
     * rewards can be doubled in a chain.
     */
    private fun showGetGoldDialog(data: ReceiveGoldData) {
        getGoldDialog = DialogHelper.showGoldDialog(
            requireAdActivity(), data, "查看天气变化", { goldDialog ->
                requireAdActivity().showAdThen({
                    if (goldDialog.isShowing) {
                        goldDialog.dismiss()
                        mViewModel.doublePoint(data.doublePointSecret) { data ->
                            showGetGoldDialog(data)
                        }
                    }
                })
            }
        )
    }

    private fun openFortyWeather() {
        // Records the analytics event, then opens the forty-day screen for this city.
        Analytics.trackEvent("fifteen_weather_life_index")
        val intent = Intent(requireContext(), FortyWeatherActivity::class.java)
        intent.putExtra("city", city)
        // The receiving screen gets the city code under "code", not under "cityCode".
        intent.putExtra("code", cityCode)
        intent.putExtra("lat", lat)
        intent.putExtra("lon", lon)
        requireContext().startActivity(intent)
    }

    override fun lazyLoadData() {

    }

    companion object {
        /**
         * Stores the values under the keys that initView reads back.
         */
        fun newInstance(city: String, cityCode: Int, lon: String, lat: String): WeatherLineFragment {
            val fragment = WeatherLineFragment()
            val args = Bundle()
            args.putString("city", city)
            args.putString("lon", lon)
            args.putString("lat", lat)
            args.putInt("cityCode", cityCode)
            fragment.arguments = args
            return fragment
        }
    }

}
