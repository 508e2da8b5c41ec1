/*
 * Requests a life index detail for one city position and index type and exposes the result through
 * lifeIndexDetail. loadLifeIndexDetail packs its four arguments into a string map, runs the api
 * call inside launch and execute, and writes the data only when the outcome is Result.Success.
 */
package com.jallenia.calendar.ui.weatherdetail.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.LifeIndexDetailBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute

class LifeDetailViewModel : BaseViewModel<BaseRepository<*>>() {

    val lifeIndexDetail = MutableLiveData<LifeIndexDetailBean?>()

    /**
     * 获取生活指数详细列表
     * @param cityId 城市ID
     * @param lon 城市经度
     * @param lat 城市纬度
     * @param lifeIndexType 具体指数
     */
    fun loadLifeIndexDetail(cityId: String, lon: String, lat: String, lifeIndexType: String) {
        launch(block = {
            val params = HashMap<String, String>()
            params["cityId"] = cityId
            params["lon"] = lon
            params["lat"] = lat
            params["lifeIndexType"] = lifeIndexType
            execute { api.lifeIndexDetail(params) }
        }, onSuccess = {
            if (it is Result.Success) {
                // Any other result leaves the LiveData unchanged, so observers keep the previous
                // value.
                lifeIndexDetail.value = it.data
            }
        })
    }
}
