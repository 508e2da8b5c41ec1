/*
 * Loads the current weather and the per-day line for a coordinate into LiveData, using
 * viewModelScope, so requests are cancelled when the view model is cleared. If a call fails or the
 * answer's code is not 200, the LiveData is left unchanged and observers hear nothing.
 */
package com.jallenia.tools.weather

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.model.CityWeatherV2
import com.jallenia.tools.model.WeatherDailyBeanV2
import com.jallenia.tools.model.WeatherLineBean
import com.jallenia.tools.net.getApiLib
import kotlinx.coroutines.launch

class NewWeatherViewModel : BaseViewModel<CityWeatherV2>() {
    val mCityWeatherV2 = MutableLiveData<CityWeatherV2>()
    val mWeatherDailyBeanV2 = MutableLiveData<WeatherLineBean>()

    /** The date strip last shown. */
    var weatherDailyBean: WeatherDailyBeanV2? = null
        private set

    var futureWeatherAdapter: FutureWeatherLineAdapter? = null

    fun saveWeatherDailyBean(bean: WeatherDailyBeanV2) {
        weatherDailyBean = bean
    }

    fun getCityWeatherV2(longitude: String, latitude: String) {
        viewModelScope.launch {
            runCatching {
                getApiLib().getCityWeatherV2(hashMapOf("longitude" to longitude, "latitude" to latitude))
            }.onSuccess {
                // Only the data of a 200 answer is posted. Setting value directly works because
                // viewModelScope runs on the main thread.
                if (it.code == 200) mCityWeatherV2.value = it.data
            }
        }
    }

    /** [day] is 1-based from the first day of the strip (yesterday). */
    fun getWeatherLineData(longitude: String, latitude: String, day: Int) {
        viewModelScope.launch {
            runCatching {
                getApiLib().getWeatherLineData(
                    hashMapOf("longitude" to longitude, "latitude" to latitude, "day" to day.toString())
                )
            }.onSuccess {
                // Same rule as above: a failure or a non-200 code leaves the previous line data in
                // place.
                if (it.code == 200) mWeatherDailyBeanV2.value = it.data
            }
        }
    }
}
