/*
 * Loads home weather for an address, first from a per-area JSON cache in SharedPreferences and
 * then from the network when the cache is missing, stale or a refresh is forced. initData resolves
 * the address through getPlaceById, then getHomeWeatherInfoAndFortyDayTrend runs three concurrent
 * requests and merges them into one HomeWeatherTotalData. It widens the chart temperature range,
 * caches the result and posts it to homeWeatherLiveData, and the matching saved place entry is
 * then replaced. Separate helpers turn text into an audio string and claim a double-point reward.
 */
package com.jallenia.calendar.ui.weather.viewmodel

import android.app.Activity
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.FortyDayTrendBean
import com.jallenia.base.data.bean.HomeWeatherTotalData
import com.jallenia.base.data.bean.MyAddressBean
import com.jallenia.base.data.bean.ReceiveGoldData
import com.jallenia.base.data.bean.TaskCenterData
import com.jallenia.base.data.bean.WeatherHomeBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.base.util.CacheUtil
import com.jallenia.calendar.manager.LocalPlaceManager
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import com.jallenia.calendar.util.Analytics
import unnamed.WeatherResources.INSTANCE as WeatherIconHelper
import com.jallenia.calendar.ui.weather.repository.WeatherRepository

class WeatherViewModel : BaseViewModel<WeatherRepository>() {

    /**
     * Set only by text2audio, from the trimmed service response.
     */
    val audioUrl = MutableLiveData<String>()

    var loading =  MutableLiveData(false)
    var currentCity = ""
    var pointDailyTask = TaskCenterData.PointDailyTask()
    val homeWeatherLiveData = MutableLiveData<HomeWeatherTotalData>()
    var firstLoad = true

    /**
     * Builds and caches the full data for one place. A failed weather or forty-day call yields an
     * empty bean rather than aborting, and a failed daily call leaves selectDayData at its
     * default.
     */
    private suspend fun getHomeWeatherInfoAndFortyDayTrend(selectPlace: MyAddressBean.ItemAddressBean) {
        Analytics.onEvent("weather_home_normal_user")
        val paramsMap = HashMap<String, String>()
        paramsMap["cityId"] = "${selectPlace.areaId}"
        paramsMap["lon"] = "${selectPlace.lon}"
        paramsMap["lat"] = "${selectPlace.lat}"

            //抽象查询独立 Job（背景：并发）
            val weatherJob = viewModelScope.async(Dispatchers.IO) {
                // All three requests run on Dispatchers.IO in viewModelScope, so they are
                // cancelled with the ViewModel. Each returns the Result that execute produces,
                // which is checked below.
                execute { api.getHomeWeatherInfo(paramsMap) }
            }
            val fortyJob = viewModelScope.async(Dispatchers.IO) {
                execute { api.getFortyDayTrend(paramsMap) }
            }
            val dailyJob = viewModelScope.async(Dispatchers.IO) {
                execute {
                    val dailyRequestParams= HashMap<String,String>()
                    dailyRequestParams["cityId"] = "${selectPlace.areaId}"
                    dailyRequestParams["lon"] = "${selectPlace.lon}"
                    dailyRequestParams["lat"] = "${selectPlace.lat}"
                    dailyRequestParams["daily"]= "2"
                    api.getDailyDetail(dailyRequestParams)
                }
            }
            //激活启动
            weatherJob.start();fortyJob.start();dailyJob.start()
            //顺序等待
            val whResult = weatherJob.await()
            // Awaiting one after another does not make the calls sequential, since all three are
            // already running; the total wait is roughly that of the slowest request.
            val ftResult = fortyJob.await()
            val dailyResult = dailyJob.await()

        val homeWeatherTotalData = HomeWeatherTotalData()
        homeWeatherTotalData.selectPlace = selectPlace

        if(whResult is Result.Success) {
            val weatherHomeBean = whResult.data
            // 计算最大气温+二度
            val mutableDailyData = mutableListOf<WeatherHomeBean.ItemDailyBean>()
            // Sorting happens on this copy, so weatherDailyList keeps its original day order.
            mutableDailyData.addAll(weatherHomeBean.weatherDailyList)

            // Both finders sort the same copy, each with its own comparator. For example, daily
            // highs of 30 and 33 and lows of 18 and 20 give maxTop 35 and minTop 16, and the
            // bottom pair receives the same padded values.
            val maxTemp = findMaxTemperature(mutableDailyData) + 2
            val minTemp = findMinTemperature(mutableDailyData) - 2
            weatherHomeBean.maxTop = maxTemp
            weatherHomeBean.minTop = minTemp


            weatherHomeBean.maxBottom = maxTemp
            weatherHomeBean.minBottom = minTemp

            homeWeatherTotalData.weatherHomeBean = weatherHomeBean
        }else {
            homeWeatherTotalData.weatherHomeBean = WeatherHomeBean()
        }


        if(ftResult is Result.Success) {
            homeWeatherTotalData.fortyDayTrendBean = ftResult.data
        }else {
            homeWeatherTotalData.fortyDayTrendBean = FortyDayTrendBean()
        }

        if (dailyResult is Result.Success) {
            homeWeatherTotalData.selectDayData = dailyResult.data
        }

        //增加一个刷新时间点，4个小时刷新一次
        homeWeatherTotalData.refreshTime = System.currentTimeMillis()

        //将数据缓存
        CacheUtil.updateSharedPreferences("${selectPlace.areaId}",Gson().toJson(homeWeatherTotalData))

        // The cache written just above is keyed by areaId and carries refreshTime, which initData
        // checks to decide whether to reload.
        homeWeatherLiveData.value = homeWeatherTotalData
    }

    // 找到最大气温
    private class MaxTempComparator : Comparator<WeatherHomeBean.ItemDailyBean> {
        override fun compare(bean1: WeatherHomeBean.ItemDailyBean, bean2: WeatherHomeBean.ItemDailyBean): Int {
            // The arguments are swapped, so the list sorts by maxTemperature in descending order
            // and index 0 holds the highest value.
            return compareValues(bean2.maxTemperature, bean1.maxTemperature)
        }
    }

    // 找到最小气温
    private class MinTempComparator : Comparator<WeatherHomeBean.ItemDailyBean> {
        override fun compare(bean1: WeatherHomeBean.ItemDailyBean, bean2: WeatherHomeBean.ItemDailyBean): Int {
            // Natural order, so index 0 holds the lowest minTemperature.
            return compareValues(bean1.minTemperature, bean2.minTemperature)
        }
    }

    /**
     * Reorders the caller's list in place. The list must be non-empty, because index 0 is read
     * without a check; a single-element list is returned as is, unsorted.
     */
    fun findMaxTemperature(beanList: MutableList<WeatherHomeBean.ItemDailyBean>): Int {

        if (beanList.size > 1) {
            beanList.sortWith(MaxTempComparator())
        }

        return beanList[0].maxTemperature
    }

    fun findMinTemperature(beanList: MutableList<WeatherHomeBean.ItemDailyBean>): Int {

        if (beanList.size > 1) {
            beanList.sortWith(MinTempComparator())
        }

        return beanList[0].minTemperature
    }

    // 查询行政区域与实时天气状态
    suspend fun getPlaceById(placeId: Int, name: String?) : MyAddressBean.ItemAddressBean {

        // Returned unfilled when the repository finds nothing. initData treats a result with
        // areaId 0 as not found and falls back to the address it was given.
        val cityAddress = MyAddressBean.ItemAddressBean()

        val places = mRepository.getPlaceInfo(placeId)

        if (places.size <=0) {
            return cityAddress
        }

        val place = places[0]
        cityAddress.areaId = place.id
        // A non-empty name supplied by the caller takes precedence over the stored place name.
        cityAddress.areaName = if (name.isNullOrEmpty()) place.name else name
        // level, lon and lat must be non-null here, otherwise the !! operator throws and the
        // lookup fails.
        cityAddress.areaLevel = place.level!!.toInt()

        cityAddress.lon = place.lon!!
        cityAddress.lat = place.lat!!

        val skyCon = execute {
            val params = HashMap<String, String>()
            params["cityId"] = "${cityAddress.areaId}"
            params["lon"] = cityAddress.lon
            params["lat"] = cityAddress.lat

            api.todaySkycon(params)
        }

        // On any non-success result, skycon and both temperatures keep their defaults, and the
        // resolved place is still returned.
        when(skyCon) {
            is Result.Success -> {
                cityAddress.skycon = WeatherIconHelper.getWeatherStatusName(skyCon.data.skyconNum)
                cityAddress.maxTemp = skyCon.data.maxTemperature.toInt()
                cityAddress.minTemp = skyCon.data.minTemperature.toInt()
            }
            else -> {}
        }

        return cityAddress
    }

    /**
     * 统计四十日气温曝光次数
     */
    fun reportFortyDayExposure(activity: Activity) {

        Analytics.onEvent("home_forty_weather")
    }

    /**
     * 刷新天气数据
     */
    fun initData(
        address: MyAddressBean.ItemAddressBean,
        isForceRefresh:Boolean = false
    ) {
        // Any cached JSON is shown immediately, before network work starts, so the UI displays
        // older data while a refresh runs.
        val weatherHomeJson = CacheUtil.getSharedPreferences("${address.areaId}")
        if (!TextUtils.isEmpty(weatherHomeJson)) {
            val cacheHomeData = Gson().fromJson(weatherHomeJson, HomeWeatherTotalData::class.java)
            if (cacheHomeData != null) {
                homeWeatherLiveData.value = cacheHomeData
            }
            // 每隔4个小时更新一次天气数据
            if (isForceRefresh || cacheHomeData == null || cacheHomeData.refreshTime + (2 * 2 * 60 * 60 * 1000) < System.currentTimeMillis()) {
                // The age limit is 2*2*60*60*1000 = 14,400,000 ms, so a cache 5 hours old is
                // reloaded and one 3 hours old is not. A null result from Gson also forces a
                // reload.
                launch({

                    // A city missing from the city database keeps the address it was given.
                    getPlaceById(address.areaId,address.areaName).takeIf { it.areaId != 0 } ?: address
                }, { selectPlace ->

                    getHomeWeatherInfoAndFortyDayTrend(selectPlace)
                    updateLocalPlaceList(selectPlace)

                    // Only the cached path reports a city change, and it passes the incoming
                    // address rather than the resolved one, with type 1.
                    notifyCityChanged(address.areaId.toString(),address.lon,address.lat,1)
                })
            }
        } else {
            // With no cache, the network load always runs, and nothing is posted until it
            // completes.
            launch({
                getPlaceById(address.areaId, address.areaName).takeIf { it.areaId != 0 } ?: address
            },{ place ->
                getHomeWeatherInfoAndFortyDayTrend(place)
                updateLocalPlaceList(place)
            })
        }

    }

    fun text2audio(text:String){
        // Calls api.text2audio directly rather than through execute, so the second block receives
        // the raw string.
        launch({
            val paramsMap= HashMap<String,String>()
            paramsMap["text"] = text
            api.text2audio(paramsMap)
        },{
            audioUrl.value = it.substring(22) // 从索引 22 开始截取到字符串末尾
        })
    }

    fun doublePoint(doublePointSecret:String,onSuccess:(data: ReceiveGoldData)->Unit){
        launch({
            val requestParps = HashMap<String,String>()
            requestParps["doublePointSecret"]=doublePointSecret
            // Wrapped in a Result; onSuccess runs only on Result.Success, and any other outcome is
            // dropped without notice.
            execute { api.receiveDoublePoint(requestParps) }
        },{
            when(it){
                is Result.Success->{
                    onSuccess.invoke(it.data)
                }
                else ->{}
            }
        })
    }

    /**
     * 更新本地天气缓存
     */
    private fun updateLocalPlaceList(bean:MyAddressBean.ItemAddressBean){
        // Only an existing entry with the same areaId is replaced, after which the whole list is
        // saved again. A place that is not in the list is neither added nor saved.
        val originList= LocalPlaceManager.getPlaces()
        for ((index, place) in originList.withIndex()) {
            if (place.areaId == bean.areaId) {
                originList[index] = bean
                LocalPlaceManager.savePlaces(Gson().toJson(originList))
                break
            }
        }

    }

    /**
     * 城市切换通知，目前不做处理
     */
    fun notifyCityChanged(cityId: String, lon: String, lat: String, type: Int) {
    }
}
