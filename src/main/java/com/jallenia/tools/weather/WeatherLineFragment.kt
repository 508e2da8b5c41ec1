/*
 * Shows one day's weather detail: a horizontal strip of dates, the chosen day's conditions, and a
 * line chart of future weather. loadData first requests city weather for the default coordinates.
 * It then locates the device and requests again with the located coordinates. Each city-weather
 * result rebuilds the date strip and requests line data. A date tap requests line data for that
 * position. The daily-detail observer then fills the views and the chart. The longitude and
 * latitude fields are shared state: the location callback writes them and every request reads
 * them.
 */
package com.jallenia.tools.weather

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseFragment
import com.jallenia.tools.model.WeatherDailyBeanV2
import com.gyf.immersionbar.ImmersionBar
import com.jallenia.tools.ad.AdHelper
import com.jallenia.tools.util.LocationHelper
import com.jallenia.tools.util.PermissionHelper
import com.jallenia.tools.util.WeatherUtil

class WeatherLineFragment : BaseFragment<NewWeatherViewModel>() {
    /**
     * Default coordinates are kept as strings, matching what the location callback delivers; they
     * are used until locateCity overwrites them.
     */
    private var longitude: String = "113"
    private var latitude: String = "28"


    private lateinit var tvAir: TextView
    private lateinit var tvWet: TextView
    private lateinit var tvLight: TextView
    private lateinit var tvSun: TextView
    private lateinit var tvStatus: TextView
    private lateinit var tvPosition: TextView
    private lateinit var tvAirStatus: TextView
    private lateinit var ivWeatherIcon: ImageView
    private lateinit var tvTemperature: TextView


    private lateinit var llFuture:View


    private lateinit var tvWind: TextView
    private lateinit var tvWindLevel: TextView


    private lateinit var tvPressure:TextView
    private lateinit var tvVisibility:TextView


    private lateinit var recycleDate: RecyclerView
    private lateinit var recycleLineWeather: RecyclerView


    //适配器
    private val recentAdapter: Recent15WeatherAdapter by lazy { Recent15WeatherAdapter(ArrayList()) }

    override fun getLayoutId(): Int = R.layout.tools_fragment_weather_line

    override fun initDataObserver() {

        // Each city-weather emission replaces the date list with fresh items, copying only
        // morningSkyconNum from each day.
        viewModel.mCityWeatherV2.observe(this) {
            //先构建一个
            val data = WeatherDailyBeanV2()
            val arrayList: ArrayList<WeatherDailyBeanV2.ItemWeatherDailyBeanV2> = ArrayList()
            // Inside this loop, data is the day item from the response, not the WeatherDailyBeanV2
            // built above.
            for ((i, data) in it.weatherHomeBean.weatherDailyList.withIndex()) {
                val itemWeatherDailyBeanV2 = WeatherDailyBeanV2.ItemWeatherDailyBeanV2()
                itemWeatherDailyBeanV2.apply {
                    morningSkyconNum = data.morningSkyconNum
                }
                //列表从前一天开始，今天的那一项默认选中
                if (WeatherUtil.xingQiJi(i - 1) == "今天") {
                    itemWeatherDailyBeanV2.isSelect = true
                }
                arrayList.add(itemWeatherDailyBeanV2)
            }
            data.weatherDailyList = arrayList
            // The rebuilt list is saved to the view model and also handed to the date adapter, so
            // both see the same selection flags.
            viewModel.saveWeatherDailyBean(data)
            recentAdapter.setNewInstance(arrayList)
            // Passing 2 is the same value a tap on position 1 sends, because the click handler
            // uses position + 1.
            viewModel.getWeatherLineData(longitude,latitude,2)
        }

        viewModel.mWeatherDailyBeanV2.observe(this) { mWeatherDailyBeanV2 ->

            view?.let {
                tvStatus.text = WeatherIconMapper.getWeatherDesc(mWeatherDailyBeanV2.morningSkyconNum)
                tvTemperature.text = "${mWeatherDailyBeanV2.minTemperature}~${mWeatherDailyBeanV2.maxTemperature}°"

                // The icon is chosen from afternoonSkyconNum, while the status text above uses
                // morningSkyconNum.
                WeatherIconMapper.loadWeatherIcon(ivWeatherIcon ,WeatherIconMapper.getWeatherType(mWeatherDailyBeanV2.afternoonSkyconNum ).iconName())

                tvAir.text = "空气质量： ${mWeatherDailyBeanV2.airQualityNum}"
                tvAirStatus.text = WeatherIconMapper.getAirQualityDesc(mWeatherDailyBeanV2.airQuality).toString()


                tvWind.text = WeatherIconMapper.getWindDirection(mWeatherDailyBeanV2.windDescNum).toString()
                // Wind fields are compared through toString() against "0". For example, min 3 and
                // max 0 gives "3级", min 2 and max 4 gives "2~4级", and both 0 gives "微风".
                if( "0" == mWeatherDailyBeanV2.maxWind.toString() && "0" == mWeatherDailyBeanV2.minWind.toString()){
                    tvWindLevel.text = "微风"
                }else if( "0" == mWeatherDailyBeanV2.maxWind.toString() && "0" != mWeatherDailyBeanV2.minWind.toString()){
                    tvWindLevel.text = "${mWeatherDailyBeanV2.minWind}级"
                }else if( "0" != mWeatherDailyBeanV2.maxWind.toString() && "0" == mWeatherDailyBeanV2.minWind.toString()){
                    tvWindLevel.text = "${mWeatherDailyBeanV2.maxWind}级"
                }else{
                    tvWindLevel.text = "${mWeatherDailyBeanV2.minWind}~${mWeatherDailyBeanV2.maxWind}级"
                }

                tvWet.text =  "${mWeatherDailyBeanV2.humidity}%"
                tvLight.text = mWeatherDailyBeanV2.ultraviolet

                tvPressure.text =  "${mWeatherDailyBeanV2.pressure}hPa"
                tvVisibility.text =  "${mWeatherDailyBeanV2.visibility}km"
                tvSun.text =  "${mWeatherDailyBeanV2.sunRise}～${mWeatherDailyBeanV2.sunSet}"

                //折线图
                viewModel.futureWeatherAdapter
                // A new chart adapter and layout manager are created on every emission, so the
                // chart always reflects only the latest day.
                val futureWeatherLineAdapter = FutureWeatherLineAdapter(mWeatherDailyBeanV2.futureWeatherList,false)
                recycleLineWeather.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)

                    // maxTop and minTop are passed to the adapter before it is attached to the
                    // RecyclerView.
                    futureWeatherLineAdapter.changeMorningSkyconNum(mWeatherDailyBeanV2.maxTop)
                    futureWeatherLineAdapter.changeAfternoonSkyconNum(mWeatherDailyBeanV2.minTop)
                recycleLineWeather.adapter = futureWeatherLineAdapter


                // The future section is hidden when the list is empty, so no empty chart is shown.
                if(mWeatherDailyBeanV2.futureWeatherList.size>0){
                    llFuture.visibility = View.VISIBLE
                }else{
                    llFuture.visibility = View.GONE
                }
            }
        }
    }

    override fun initView() {
        tvPosition = requireView().findViewById(R.id.must_position_tv)
        // The status-bar height is applied as a top margin on the position text so the title is
        // not drawn under the status bar.
        ImmersionBar.with(this).titleBarMarginTop(tvPosition).init()

        recycleDate = requireView().findViewById(R.id.must_recycle_date_rv)
        tvStatus = requireView().findViewById(R.id.must_status_tv)
        tvTemperature = requireView().findViewById(R.id.must_temperature_tv)
        tvAirStatus = requireView().findViewById(R.id.must_air_status_tv)
        tvAir = requireView().findViewById(R.id.must_air_tv)
        tvWind = requireView().findViewById(R.id.must_wind_tv)
        tvWindLevel = requireView().findViewById(R.id.must_wind_level_tv)
        tvWet = requireView().findViewById(R.id.must_wet_tv)
        tvLight = requireView().findViewById(R.id.must_light_tv)
        tvPressure = requireView().findViewById(R.id.must_pressure_tv)
        tvVisibility = requireView().findViewById(R.id.must_visibility_tv)
        tvSun = requireView().findViewById(R.id.must_sun_tv)

        recycleLineWeather = requireView().findViewById(R.id.must_recycle_line_weather_rv)
        ivWeatherIcon = requireView().findViewById(R.id.must_weather_icon_iv)


        llFuture = requireView().findViewById(R.id.must_ll_future_any)

        recycleDate.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        recycleDate.adapter = recentAdapter
        // A tap clears every selection flag, marks only the tapped item, and redraws the whole
        // strip. It then requests line data for position + 1, so position 0 sends 1.
        recentAdapter.setOnItemClickListener { adapter, view, position ->
            //选中的
            for ((index,value) in recentAdapter.data.withIndex()) {
                value.isSelect = false
                if (position == index) {
                    value.isSelect = true
                }
            }
            //刷新
            recentAdapter.notifyDataSetChanged()
            viewModel.getWeatherLineData(longitude,latitude,position + 1)
        }
    }

    /**
     * On success this stores the new coordinates before requesting city weather. That response
     * triggers the line-data request in the observer, so both use the located position. The
     * failure callback is empty, so the previous coordinates stay in use.
     */
    private fun locateCity() {
        val activity = requireActivity()
        LocationHelper.startLocation(activity, { code, city, longitude1, latitude1 ->
            // 定位成功的回调
            tvPosition.text = city
            longitude = longitude1
            latitude = latitude1

            viewModel.getCityWeatherV2(longitude,latitude)
        }, {
        })
    }


    /**
     * Weather is requested right away with the current coordinates, so the screen fills even if
     * location is denied or slow.
     */
    override fun loadData() {
        viewModel.getCityWeatherV2(longitude,latitude)

        if(LocationHelper.hasLocationPermission(requireActivity())){
            locateCity()
        }else{
            // Only the second callback runs locateCity; the first does nothing.
            PermissionHelper.requestLocationPermission(this, {
            }, {
                locateCity()
            })
        }

        // The banner ad is shown only when the layout contains fl_ad and the view exists.
        view?.findViewById<FrameLayout>(R.id.fl_ad)?.let {
            AdHelper.showBannerAd(this, it)
        }
    }

    companion object
}
