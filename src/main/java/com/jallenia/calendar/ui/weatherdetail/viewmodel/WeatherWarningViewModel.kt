/*
 * Fetches the current weather warning for a city and its coordinates and publishes only successful
 * results to warningLiveData for observers.
 */
package com.jallenia.calendar.ui.weatherdetail.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.WeatherWarningBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute

class WeatherWarningViewModel:BaseViewModel<BaseRepository<*>>() {

    val warningLiveData = MutableLiveData<WeatherWarningBean>()

    fun getWeatherWarning(cityId:String, lon:String, lat:String) {

        launch(
            block = {
                val params = HashMap<String,String>().apply {
                    put("cityId",cityId)
                    put("lon",lon)
                    put("lat",lat)
                }
                execute {
                    api.getCurrentWeatherWarning(params)
                }
            },
            onSuccess = {
                when(it) {
                    is Result.Success -> {
                        // postValue hands the value to the main thread; any non-Success result is
                        // dropped, so observers keep the previous warning.
                        warningLiveData.postValue(it.data)
                    }
                    else -> {}
                }
            }
        )
    }
}
