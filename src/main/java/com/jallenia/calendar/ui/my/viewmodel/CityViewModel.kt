/*
 * Loads place lists from CityRepository on the IO dispatcher and publishes them through two
 * LiveData streams. doGetAllProvince and doSearchCity both replace cityModels with a single-entry
 * list of ChooseCityModel under the same heading, so a search result overwrites the province list
 * and the other way round. doSelectCity fetches the children of a given place id into placesData.
 * Provinces are cached in places after the first load.
 */
package com.jallenia.calendar.ui.my.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.model.Place
import com.jallenia.calendar.ui.city.repository.CityRepository
import com.jallenia.calendar.ui.my.adapter.ChooseCityModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class CityViewModel : BaseViewModel<CityRepository>() {

    private val mutableCityModels = MutableLiveData<List<ChooseCityModel>>()
    val cityModels: LiveData<List<ChooseCityModel>> = mutableCityModels

    /**
     * Province cache: filled only while empty, so later calls reuse it and skip the repository.
     */
    private val places = mutableListOf<Place>()
    private val mutablePlaces = MutableLiveData<List<Place>>()
    val placesData: LiveData<List<Place>> = mutablePlaces

    /**
     * 获取全部省份，已加载过则复用已有列表
     */
    fun doGetAllProvince() {
        viewModelScope.launch {
            val result = async(Dispatchers.IO) {
                val chooseCityModelList = mutableListOf<ChooseCityModel>()
                if (places.isEmpty()) {
                    places.addAll(mRepository.getProvinces("1"))
                }
                chooseCityModelList.add(ChooseCityModel("国内城市",places))
                chooseCityModelList
            }
            // The await resumes on viewModelScope's main dispatcher, which setValue requires.
            mutableCityModels.value = result.await()
        }
    }

    /**
     * 搜索城市
     * @param keywords 关键词
     */
    fun doSearchCity(keywords: String) {
        viewModelScope.launch {
            val result = async(Dispatchers.IO) {
                // Keeps only places whose level is "3"; a null level becomes an empty string and
                // is dropped.
                mRepository.searchPlaces(keywords).filter {
                    (it.level ?: "")  == "3"
                }
            }
            val chooseCityModel = ChooseCityModel("国内城市",result.await())
            mutableCityModels.value = listOf<ChooseCityModel>(chooseCityModel)
        }
    }

    /**
     * 根据id查城市
     */
    fun doSelectCity(id: String) {
        viewModelScope.launch {
            val result = async(Dispatchers.IO) {
                mRepository.getChildPlaces(id)
            }
            mutablePlaces.value = result.await()
        }
    }

}
