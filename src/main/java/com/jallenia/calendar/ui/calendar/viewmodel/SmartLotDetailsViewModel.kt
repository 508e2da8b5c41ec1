/*
 * Builds the detail view of one divination sign by id. On an IO coroutine it reads the sign from
 * the repository and stamps the current solar and lunar date. It then turns the title, verse and
 * explanation into an ordered list of labelled content items, adding the hidden sections only when
 * unmasked. The finished SmartLotDetailsModel is published through signData once the background
 * work completes, so the screen observes signData and calls doGetSign to fill it.
 */
package com.jallenia.calendar.ui.calendar.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.calendar.ui.almanac.repository.CalendarRepository
import com.jallenia.calendar.ui.calendar.adapter.SmartLotContentModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import com.jallenia.calendar.util.toChineseNumber
import com.nlf.calendar.Lunar

class SmartLotDetailsViewModel : BaseViewModel<CalendarRepository>() {

    /**
     * Written only inside this view model; callers observe the read-only signData view of it.
     */
    private val mutableSignData: MutableLiveData<SmartLotDetailsModel> = MutableLiveData()
    val signData = mutableSignData as LiveData<SmartLotDetailsModel>

    /**
     * [isMask] 为 true 时不展示仙机、释义和签题典故
     */
    fun doGetSign(id: Int, isMask: Boolean = true) {
        viewModelScope.launch {
            val signDataDef = async(Dispatchers.IO){
                // 防止该签不存在
                val signBean = mRepository.getSignList(id).firstOrNull()

                //今天的公历与农历日期
                val lunar = Lunar()
                val currentSolar = lunar.solar
                val currentDate = "${currentSolar.year}年${currentSolar.month}月${currentSolar.day}日 农历${lunar.monthInChinese}月${lunar.dayInChinese}"

                val itemList = mutableListOf<SmartLotContentModel>()

                //签题
                itemList.add(SmartLotContentModel("签题", signBean?.biaoti?:""))

                //签诗
                val qianShiList : List<String> = Gson().fromJson<List<String>>(signBean?.qianshi?:"", object : TypeToken<List<String>>(){}.type) ?: emptyList()
                val qianshi = StringBuilder()
                // Verse lines are laid out two per row: even indexes get five spaces after them,
                // and odd indexes get a newline unless they are last, so lines A, B, C, D become
                // "A     B\nC     D".
                qianShiList.forEachIndexed { index,str ->
                    qianshi.append(str)

                    if (0 ==index || 0 == index % 2) {
                        qianshi.append("     ")
                    } else {
                        if(index != qianShiList.size - 1){
                            qianshi.append("\n")
                        }
                    }
                }
                itemList.add(SmartLotContentModel("签诗", qianshi.toString()))

                //解签诗
                itemList.add(SmartLotContentModel("解签诗", signBean?.jieqianshi?:""))

                if(!isMask){
                    itemList.add(SmartLotContentModel("仙机", signBean?.xianji?:""))

                    val shiYiLIst : List<String> = Gson().fromJson<List<String>>(signBean?.shiyi?:"", object : TypeToken<List<String>>(){}.type) ?: emptyList()
                    shiYiLIst.forEach {
                        // Only entries containing a full-width colon become items, titled by the
                        // text before the first colon and filled with the text after it; for
                        // example "X：Y" gives title X and content Y, and anything after a second
                        // colon is dropped.
                        if(it.contains("：")) {
                            val splitList = it.split("：")
                            val title = splitList.getOrElse(0){
                                ""
                            }
                            val content = splitList.getOrElse(1){
                                ""
                            }
                            itemList.add(SmartLotContentModel(title, content))
                        }
                    }

                    itemList.add(SmartLotContentModel("签题典故", signBean?.jieshuo?:""))
                }

                val jixiong = signBean?.jixiong?:""
                // A missing sign yields an empty verdict and uses 0 for the sign number.
                val signNum  = (signBean?.id?: 0).toChineseNumber()
                SmartLotDetailsModel(jixiong,
                    "【第${signNum}签】",
                    currentDate,
                    itemList
                )
            }

            // await resumes on the launch scope's main dispatcher, so the LiveData value is set on
            // the main thread.
            mutableSignData.value = signDataDef.await()
        }
    }
}
