/*
 * Loads good-and-bad-day (YiJi) search results for a date range and exposes them, the range labels
 * and the weekend flag as LiveData. initSearch stores the search type and value, sets the range to
 * run from now to three months later, and starts the first fetch. Each fetch builds its request
 * off the main thread. Only after a success does it commit the new range, labels, weekend flag and
 * result, so a failed fetch leaves the previous state in place. postPickerModel publishes the
 * committed range and weekend flag for a picker to observe.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.YiJiDetailBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.ToastUtil
import com.jallenia.calendar.ui.almanac.repository.CalendarRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.nlf.calendar.Lunar

class ShouldAvoidViewModel: BaseViewModel<CalendarRepository>() {
    /**
     * Used only for the on-screen labels built by computeDate.
     */
    private val dotDateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
    /**
     * Used only for the startDate and endDate request fields.
     */
    private val dashDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /**
     * Set only by initSearch and sent unchanged with every fetch.
     */
    var searchType = ""
        private set
    var searchValue = ""
        private set

    /**
     * These hold the last successfully fetched range. Reading them before initSearch throws
     * UninitializedPropertyAccessException, so postPickerModel and reloadYiJiData need initSearch
     * to run first.
     */
    private lateinit var startCalendar:Calendar
    private lateinit var endCalendar:Calendar

    val startDateText = MutableLiveData<String>()
    val endDateText = MutableLiveData<String>()

    val pickerModel = MutableLiveData<ShouldAvoidShowPickerModel>()
    /**
     * Mirrors the isWeekTemp of the last successful fetch and starts as false.
     */
    val weekFlag = MutableLiveData(false)

    val yiJiDetail = MutableLiveData<YiJiDetailBean>()

    // Formats the date together with its weekday and lunar month/day
    private suspend fun computeDate(calendar:Calendar):String{
        // Formatting runs on the Default dispatcher and resumes in the caller's context, so
        // fetchYiJiData's LiveData writes after it stay on the main thread.
        return withContext(Dispatchers.Default){
            val startDateStr = dotDateFormat.format(calendar.time)
            val startLunar = Lunar(calendar.time)
            "$startDateStr 周${startLunar.weekInChinese} ${startLunar.monthInChinese}月${startLunar.dayInChinese}"
        }
    }

    fun postPickerModel(isStart:Boolean) {
        // Passes the same Calendar instances this view model holds, and treats a null weekFlag as
        // false.
        pickerModel.value = ShouldAvoidShowPickerModel(isStart,startCalendar,endCalendar, weekFlag.value?:false)
    }

    /**
     * isWeekTemp defaults to false, which sends justLookWeekend as "1".
     */
    fun fetchYiJiData(startTemp:Calendar,endTemp:Calendar,isWeekTemp:Boolean = false) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.Default){
                val startDateStr = dashDateFormat.format(startTemp.time)
                val endDateStr = dashDateFormat.format(endTemp.time)
                val map = hashMapOf<String,String>()
                map["searchType"] = searchType
                map["searchValue"] = searchValue
                map["startDate"] = startDateStr
                map["endDate"] = endDateStr
                // The flag is inverted on the wire: true sends "0" and false sends "1".
                map["justLookWeekend"] = if (isWeekTemp) "0" else "1"
                execute { getApi().searchYiJi(map) }
            }
            when(result){

                // 成功获取到实体数据
                is Result.Success -> {
                    // The range is committed only here, so after a Failure or Error the next
                    // reload reuses the previous start and end.
                    startCalendar = startTemp
                    endCalendar = endTemp

                    val startText =  computeDate(startCalendar)
                    val endText =  computeDate(endCalendar)
                    startDateText.value = startText
                    endDateText.value = endText

                    // Updated only on success, so the flag always matches the range and data
                    // shown.
                    weekFlag.value = isWeekTemp

                    yiJiDetail.value = result.data
                }
                // 失败，如服务器侧返回错误
                is Result.Failure -> {
                    // Nothing else changes here; every LiveData keeps its previous value.
                    ToastUtil.showShort(result.errorMsg)
                }

                // 异常
                is Result.Error -> {
                    ToastUtil.showLong("出现点问题")
                    LogUtil.d("宜忌详情",result.throwable.toString())
                }
            }
        }
    }

    fun initSearch(searchType:String,searchValue:String) {
        this.searchType = searchType
        this.searchValue = searchValue
        // The end is start's current time plus three calendar months; Calendar clamps the day, so
        // a 31st lands on the 30th when that target month has 30 days.
        startCalendar = Calendar.getInstance()
        endCalendar = Calendar.getInstance().also {
            it.add(Calendar.MONTH,3)
        }
        // Passes the stored instances, so on success the fields are reassigned to the same
        // objects.
        fetchYiJiData(startCalendar,endCalendar)
    }

    fun reloadYiJiData(isWeek: Boolean) {
        // Refetches the committed range with a new weekend flag; weekFlag changes only if that
        // request succeeds.
        fetchYiJiData(startCalendar,endCalendar,isWeek)
    }
}
