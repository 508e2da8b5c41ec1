/*
 * Loads a horoscope reading for one sign and one period off the main thread, parses it, and
 * spreads the result across observable LiveData streams for the screen. doGetData picks the
 * request from index: 1 is tomorrow, 2 is the week, 3 is the month, 4 is the year, and any other
 * value is today. It runs the request on the IO dispatcher, then parses the response with the
 * shared Gson instance back on the ViewModel's scope. The parsed bean feeds an overall score, four
 * five-star rows, one of two description lists, four detail sections and the source credit. A
 * failed request or parse shows a toast, and every stream keeps whatever the previous call set.
 */
package com.jallenia.calendar.ui.calendar.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.HoroscopeBean
import com.jallenia.base.data.net.getApi
import com.jallenia.base.manager.CommonManager
import com.jallenia.base.util.ToastUtil
import com.jallenia.calendar.ui.calendar.adapter.HoroscopeDesc2Model
import com.jallenia.calendar.ui.calendar.adapter.HoroscopeDescModel
import com.jallenia.calendar.ui.calendar.adapter.HoroscopeDetailsModel
import com.jallenia.calendar.ui.calendar.adapter.HoroscopeFractionModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CancellationException
import com.jallenia.calendar.R
import com.jallenia.calendar.util.ConstellationImageHelper.Constellation
import java.util.Calendar

/**
 * Every private MutableLiveData is written only inside doGetData's coroutine and is exposed
 * read-only through its public LiveData twin.
 */
class HoroscopeViewModel : BaseViewModel<BaseRepository<*>>() {
    /**
     * Holds the sign's drawable resource, taken from constellation.iconRes only once a response
     * has parsed.
     */
    private val _constellationIcon = MutableLiveData<Int>()
    val constellationIcon: LiveData<Int> = _constellationIcon

    /**
     * Holds the overall score as text, so a missing or non-numeric value shows as "0".
     */
    private val _overallScore = MutableLiveData<String>()
    val overallScore: LiveData<String> = _overallScore

    /**
     * Each fraction list holds exactly five star models.
     */
    private val _overallFractions = MutableLiveData<List<HoroscopeFractionModel>>()
    val overallFractions: LiveData<List<HoroscopeFractionModel>> = _overallFractions

    private val _loveFractions = MutableLiveData<List<HoroscopeFractionModel>>()
    val loveFractions: LiveData<List<HoroscopeFractionModel>> = _loveFractions

    private val _wealthFractions = MutableLiveData<List<HoroscopeFractionModel>>()
    val wealthFractions: LiveData<List<HoroscopeFractionModel>> = _wealthFractions

    private val _careerFractions = MutableLiveData<List<HoroscopeFractionModel>>()
    val careerFractions: LiveData<List<HoroscopeFractionModel>> = _careerFractions

    /**
     * _descriptions and _descriptions2 are filled in turn. For day and week readings the first
     * gets four entries and the second is emptied; for month and year it is the reverse. After a
     * successful load, only one of them is non-empty.
     */
    private val _descriptions = MutableLiveData<List<HoroscopeDescModel>>()
    val descriptions: LiveData<List<HoroscopeDescModel>> = _descriptions

    private val _descriptions2 = MutableLiveData<List<HoroscopeDesc2Model>>()
    val descriptions2: LiveData<List<HoroscopeDesc2Model>> = _descriptions2

    /**
     * Always holds four sections in the same order: reading, love, career and wealth.
     */
    private val _details = MutableLiveData<List<HoroscopeDetailsModel>>()
    val details: LiveData<List<HoroscopeDetailsModel>> = _details

    /**
     * Set last, so observers see the credit only after every other stream of that load has been
     * updated.
     */
    private val _dataSource = MutableLiveData<String>()
    val dataSource: LiveData<String> = _dataSource

    /**
     * constellation supplies the request's sign number, the yearly birthday range and the icon,
     * while index selects both the request and which branch of the bean is read.
     */
    fun doGetData(constellation: Constellation, index: Int) {
        viewModelScope.launch {
            // runCatching wraps the whole IO block, so any exception from building the request or
            // from the API call reaches getOrElse.
            val json = runCatching { withContext(Dispatchers.IO) {
                val dateFormat = CommonManager.SIMPLE_DATE_FORMAT_2
                val calendarToday = Calendar.getInstance()
                val calendarTomorrow = Calendar.getInstance()
                // Both calendars read the clock here. Tomorrow is today plus one day, and
                // Calendar.add rolls over month and year ends.
                calendarTomorrow.add(Calendar.DATE, 1)

                // Only index 1 shifts the date by a day. Week and month send today's date.
                val isTomorrow = (index == 1)
                // The date is built even for index 4, whose request does not send it.
                val date = if (isTomorrow) dateFormat.format(calendarTomorrow.time)
                else dateFormat.format(calendarToday.time)

                // The birthday is the part of dateRange before its first '-', with each '.' turned
                // into '-', placed after the current year and a '-'. For example, a range written
                // "a.b-c.d" becomes "YEAR-a-b". A range with no '-' is used whole.
                if (index == 4) {
                    // The yearly reading is asked by birthday: the first day of the chosen sign's
                    // range in this year.
                    val birthday = "${calendarToday.get(Calendar.YEAR)}-" +
                            constellation.dateRange.substringBefore('-').replace('.', '-')
                    getApi().doAstroLiuNian(hashMapOf("birthday" to birthday))
                } else {
                    // Index 1 also maps to "day"; it differs from today only by the date it sends.
                    val dayType = when (index) {
                        3 -> "month"
                        2 -> "week"
                        else -> "day"
                    }
                    // The horoscope parameter is one more than constellation.index, so index() 0
                    // goes out as "1".
                    val map = hashMapOf(
                        "dayType" to dayType,
                        "horoscope" to (constellation.index + 1).toString(),
                        "date" to date)
                    getApi().doAstroEveryDay(map)
                }
            } }.getOrElse {
                // runCatching also catches cancellation when the ViewModel is cleared, so it is
                // rethrown to let the coroutine stop instead of showing a toast.
                if (it is CancellationException) throw it
                ToastUtil.showShort("网络请求失败")
                // Returning here skips parsing, so no LiveData changes after a failed request.
                return@launch
            }

            runCatching {
                // A null result from Gson becomes an exception through !!, and that, like
                // malformed input, goes to onFailure. Only this parse sits inside runCatching; an
                // exception thrown in the onSuccess block is not caught here.
                CommonManager.GSON.fromJson(json, HoroscopeBean::class.java)!!
            }.onSuccess { bean ->
                _constellationIcon.value = constellation.iconRes
                // Yearly readings keep their scores in bean.point, while the other periods keep
                // them under the period's points. A missing branch, or text that toIntOrNull
                // rejects such as "4.5", counts as 0.
                val basePoints = when (index) {
                    2 -> bean.week?.points?.all?.toIntOrNull() ?: 0
                    3 -> bean.month?.points?.all?.toIntOrNull() ?: 0
                    4 -> bean.point?.all?.toIntOrNull() ?: 0
                    else -> bean.day?.points?.all?.toIntOrNull() ?: 0
                }
                _overallScore.value = basePoints.toString()

                // Five stars, the first `points` of them filled with the given icon
                fun generateStars(points: Int, starIcon: Int): List<HoroscopeFractionModel> {
                    // Position p is filled when points > p. For example, points 3 fills positions
                    // 0, 1 and 2 and leaves 3 and 4 empty; 5 or more fills all five, and 0 or less
                    // fills none.
                    return List(5) { position ->
                        val icon = if (points > position) starIcon else R.drawable.ic_horoscope_star_empty
                        HoroscopeFractionModel(icon)
                    }
                }

                val love = when (index) {
                    2 -> bean.week?.points?.love?.toIntOrNull() ?: 0
                    3 -> bean.month?.points?.love?.toIntOrNull() ?: 0
                    4 -> bean.point?.love?.toIntOrNull() ?: 0
                    else -> bean.day?.points?.love?.toIntOrNull() ?: 0
                }
                val wealth = when (index) {
                    2 -> bean.week?.points?.fortune?.toIntOrNull() ?: 0
                    3 -> bean.month?.points?.fortune?.toIntOrNull() ?: 0
                    // Yearly data uses money and work where the other periods use fortune and
                    // career.
                    4 -> bean.point?.money?.toIntOrNull() ?: 0
                    else -> bean.day?.points?.fortune?.toIntOrNull() ?: 0
                }
                val career = when (index) {
                    2 -> bean.week?.points?.career?.toIntOrNull() ?: 0
                    3 -> bean.month?.points?.career?.toIntOrNull() ?: 0
                    4 -> bean.point?.work?.toIntOrNull() ?: 0
                    else -> bean.day?.points?.career?.toIntOrNull() ?: 0
                }
                _overallFractions.value = generateStars(basePoints, R.drawable.ic_horoscope_star_all)
                _loveFractions.value = generateStars(love, R.drawable.ic_horoscope_star_love)
                // The wealth row reuses the overall star icon.
                _wealthFractions.value = generateStars(wealth, R.drawable.ic_horoscope_star_all)
                _careerFractions.value = generateStars(career, R.drawable.ic_horoscope_star_career)

                when (index) {
                    2 -> {
                        val bean2 = bean.week
                        // Missing weekly text values fall back to "-".
                        val health = bean2?.points?.health ?: "-"
                        val luckColor = bean2?.colors ?: "-"
                        val luckFriend = bean2?.friends ?: "-"
                        val luckNumber = bean2?.numbers ?: "-"
                        _descriptions.value = listOf(
                            HoroscopeDescModel("健康指数", health),
                            HoroscopeDescModel("幸运颜色", luckColor),
                            HoroscopeDescModel("速配星座", luckFriend),
                            HoroscopeDescModel("幸运数字", luckNumber)
                        )
                        _descriptions2.value = emptyList()
                    }
                    3 -> {
                        val bean2 = bean.month
                        // The lucky-direction entry falls back to an empty string, not "-".
                        _descriptions2.value = listOf(
                            HoroscopeDesc2Model("开运方位", bean2?.direction ?: ""),
                            HoroscopeDesc2Model("本月优势", bean2?.advantage ?: "-"),
                            HoroscopeDesc2Model("本月劣势", bean2?.faults ?: "-")
                        )
                        _descriptions.value = emptyList()
                    }
                    4 -> {
                        // The yearly branch reads bean.luck rather than a period branch, and it
                        // yields only two entries.
                        val bean2 = bean.luck
                        _descriptions2.value = listOf(
                            HoroscopeDesc2Model("幸运月份", bean2?.all?.month ?: ""),
                            HoroscopeDesc2Model("幸运颜色", bean2?.advice?.color ?: "-")
                        )
                        _descriptions.value = emptyList()
                    }
                    else -> {
                        val bean2 = bean.day
                        _descriptions.value = listOf(
                            HoroscopeDescModel("健康指数", bean2?.points?.health ?: "-"),
                            HoroscopeDescModel("幸运颜色", bean2?.luckly_color ?: "-"),
                            HoroscopeDescModel("速配星座", bean2?.friends ?: "-"),
                            HoroscopeDescModel("幸运数字", bean2?.numbers ?: "-")
                        )
                        _descriptions2.value = emptyList()
                    }
                }

                when (index) {
                    2 -> {
                        val content = bean.week?.contents
                        _details.value = listOf(
                            HoroscopeDetailsModel("星运解读", content?.all ?: ""),
                            HoroscopeDetailsModel("爱情运", content?.love?.desc ?: ""),
                            HoroscopeDetailsModel("事来运", content?.career ?: ""),
                            HoroscopeDetailsModel("财运", content?.fortune ?: "")
                        )
                    }
                    3 -> {
                        val content = bean.month?.contents
                        // The two love texts are joined with no separator, so if both are missing
                        // the section is empty.
                        val luckLove = (content?.love?.has_lover ?: "") + (content?.love?.no_lover ?: "")
                        val luckStudyOrWork = (content?.career?.employee ?: "") + (content?.career?.student ?: "")
                        _details.value = listOf(
                            HoroscopeDetailsModel("星运解读", content?.all ?: ""),
                            HoroscopeDetailsModel("爱情运", luckLove),
                            HoroscopeDetailsModel("事来运", luckStudyOrWork),
                            HoroscopeDetailsModel("财运", content?.fortune ?: "")
                        )
                    }
                    4 -> {
                        val content = bean.luck?.content
                        // Work and school texts are joined the same way, with no separator between
                        // them.
                        val luckStudyOrWork = (content?.work ?: "") + (content?.school ?: "")
                        _details.value = listOf(
                            HoroscopeDetailsModel("星运解读", content?.all ?: ""),
                            HoroscopeDetailsModel("爱情运", content?.love ?: ""),
                            HoroscopeDetailsModel("事来运", luckStudyOrWork),
                            HoroscopeDetailsModel("财运", content?.money ?: "")
                        )
                    }
                    else -> {
                        val content = bean.day?.contents
                        _details.value = listOf(
                            HoroscopeDetailsModel("星运解读", content?.all ?: ""),
                            HoroscopeDetailsModel("爱情运", content?.love ?: ""),
                            HoroscopeDetailsModel("事来运", content?.career ?: ""),
                            HoroscopeDetailsModel("财运", content?.fortune ?: "")
                        )
                    }
                }

                _dataSource.value = "数据来源：紫薇黄历网"
            }.onFailure {
                // Reached only when parsing throws or yields null, so every stream keeps its
                // earlier values.
                ToastUtil.showShort("数据解析失败")
            }
        }
    }
}
