/*
 * Builds the content of an almanac screen as two LiveData streams: a list of short tag labels and
 * a list of section models, each marked with an integer type. setKeywordsAndDate stores the
 * keywords and moves the shared Calendar to a chosen instant. doGetAlmanac then reads that
 * Calendar to form the 黄帝纪元 line, builds every other section from fixed Chinese text, the two
 * private template lists and empty spans, and posts both lists. Only the first section depends on
 * the date, so setKeywordsAndDate must run before doGetAlmanac for a chosen date to appear.
 */
package com.jallenia.calendar.ui.almanac.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.jallenia.base.base.BaseViewModel
import com.jallenia.calendar.R
import com.jallenia.calendar.ui.almanac.model.AlmanacContent0Model
import com.jallenia.calendar.ui.almanac.model.AlmanacContent1ChildListModel
import com.jallenia.calendar.ui.almanac.model.AlmanacContent1ChildModel
import com.jallenia.calendar.ui.almanac.model.AlmanacContent1Model
import com.jallenia.calendar.ui.almanac.model.AlmanacContent2Model
import com.jallenia.calendar.ui.almanac.model.AlmanacContent3Model
import com.jallenia.calendar.ui.almanac.model.AlmanacMultiContentModel
import com.jallenia.calendar.ui.almanac.repository.CalendarRepository

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import me.gujun.android.span.span

import com.jallenia.calendar.util.parseColor
import com.jallenia.calendar.util.toChineseNumber
import com.jallenia.calendar.ui.almanac.util.AlmanacHelper

/**
 * View model whose only mutable inputs are the calendar and keywords; the screen observes tags and
 * contents rather than calling back into it for data.
 */
class AlmanacViewModel : BaseViewModel<CalendarRepository>() {
    /**
     * Zero-pads month and day, so the day renders as two digits even below ten; it formats
     * calendar.time in the default time zone and is used only inside doGetAlmanac.
     */
    private val dateFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())


    //关键词
    var keywords: String? = null
    // 标签
    private val tagsData = MutableLiveData<List<String>>()

    /**
     * Read-only view of the same LiveData object as tagsData, so observers cannot post values and
     * every update goes through doGetAlmanac.
     */
    val tags: LiveData<List<String>> = tagsData
    // 内容
    private val contentData = MutableLiveData<List<AlmanacMultiContentModel>>()

    /**
     * Read-only view of contentData; the local val contents inside doGetAlmanac shadows this
     * property but never touches it.
     */
    val contents: LiveData<List<AlmanacMultiContentModel>> = contentData

    /**
     * Starts at the instant the view model is created and is replaced only by a non-zero time
     * passed to setKeywordsAndDate, so without that call the 黄帝 line shows the creation date.
     */
    private val calendar = Calendar.getInstance()

    /**
     * 获取黄历数据
     */
    fun doGetAlmanac() {
        // A fresh list is built on each call, so calling doGetAlmanac again replaces the posted
        // tags instead of appending to them.
        val tagsData = ArrayList<String>().apply {
            addAll(listOf("黄帝", "宜忌", "冲煞", "值神", "五行", "吉神", "凶神", "彭祖", "建除","星宿"))
        }
        //填充数据
        val contents = ArrayList<AlmanacMultiContentModel>().apply {
            // 黄帝
            add(AlmanacMultiContentModel(0, "黄帝纪元",
                AlmanacContent0Model(span {
                // Both the formatted date and the 黄帝 year come from the same calendar. The year goes
                // through toChineseNumber before being joined into the text.
                span(
                    "公元${dateFormat.format(calendar.time)}=黄帝纪元"+AlmanacHelper.getHuangDiYear(calendar.get(Calendar.YEAR)).toChineseNumber()+"年"
                ) {
                    // Only the first span, the date equation, is colored; the descriptive
                    // paragraph after it keeps the span defaults because its style block is empty.
                    textColor = parseColor("#FF7049")
                }
                // Fixed explanatory text, identical for every date; only the span above it changes
                // with the calendar.
                span("黄帝纪年是根据黄帝历和天干地支，以及帝王世系表推算的华夏人文初祖黄帝即位，以及创制历法的时间开始纪年。"+"公元前2697年是干支纪年的开始。华夏族是最早创制历法的三大民族之一。黄帝纪年影响深远，农历、道教历法均始于黄帝纪年为元年，为中国传统历法开始之年史开元。") {
                }
            }.build()))
            )
            // 宜忌
            add(
                AlmanacMultiContentModel(1, "宜忌", AlmanacContent1Model(
                    listOf(
                        AlmanacContent1ChildModel(R.drawable.ic_proper_things, getBreakGroundTemplates().map{AlmanacContent1ChildListModel(span { span(it.title) }.build(), span { span(it.content) }.build())}),
                        AlmanacContent1ChildModel(R.drawable.ic_improper_things, getFuneralTemplates().map{AlmanacContent1ChildListModel(span { span(it.title) }.build(), span { span(it.content) }.build())})
                    )
                ))
            )

            // 冲煞
            add(AlmanacMultiContentModel(2, "冲煞", AlmanacContent2Model(listOf(
                AlmanacContent1ChildListModel(span { }.build(), span { }.build())))))
            // 值神
            add(
                AlmanacMultiContentModel(3, "值神", AlmanacContent3Model(
                    "古人认为每天都有一个星神值日，如果遇到青龙、明堂、金匮、天德、玉堂、司命六个吉神值日，诸事皆宜，称为黄道吉日。如果遇到天刑、朱雀、白虎、天牢、玄武、勾陈六个凶神当道，或遇到天象异常如日食、月食、日中、黑子、慧星见、变星见、陨石坠落等，这一天就是不吉利的，称为黑道凶日。", listOf(
                        AlmanacContent1ChildListModel(
                            span { }.build(),
                            span { }.build()
                        )
                    )
                ))
            )
            // 五行
            add(
                AlmanacMultiContentModel(3, "五行", AlmanacContent3Model(
                    "今日的日柱干支。", listOf(
                        AlmanacContent1ChildListModel(
                            span { }.build(),
                            span { }.build()
                        )
                    )
                ))
            )
            // 吉神宜趋
            add(
                AlmanacMultiContentModel(3, "吉神宜趋", AlmanacContent3Model(
                    "宜接近，会有吉利的神明，吉神或凶神通称为神煞，一般代表的是天干地支特殊组合的关系，有年、月、日、时四类神煞。", listOf(
                        AlmanacContent1ChildListModel(
                            span { }.build(),
                            span { }.build()
                        ),
                        AlmanacContent1ChildListModel(
                            span { }.build(),
                            span { }.build()
                        ),
                        AlmanacContent1ChildListModel(
                            span { }.build(),
                            span { }.build()
                        ),
                        AlmanacContent1ChildListModel(
                            span { }.build(),
                            span { }.build()
                        ),
                        AlmanacContent1ChildListModel(
                            span { }.build(),
                            span { }.build()
                        ),
                        AlmanacContent1ChildListModel(
                            span { }.build(),
                            span { }.build()
                        ),
                        AlmanacContent1ChildListModel(
                            span { }.build(),
                            span { }.build()
                        )
                    )
                ))
            )
            // 凶神宜忌
            add(
                AlmanacMultiContentModel(3, "凶神宜忌", AlmanacContent3Model(
                    "应远离，会有冲犯不好的事发生的神明，吉神或凶神通称为神煞，一般代表的是天干地支特殊组合的关系，有年、月、日、时四类神煞。", listOf(
                        AlmanacContent1ChildListModel(
                            span { }.build(),
                            span { }.build()
                        ),
                        AlmanacContent1ChildListModel(
                            span { }.build(),
                            span { }.build()
                        ),
                        AlmanacContent1ChildListModel(
                            span { }.build(),
                            span { }.build()
                        ),
                        AlmanacContent1ChildListModel(
                            span { }.build(),
                            span { }.build()
                        )
                    )
                ))
            )

            // 今日胎神
            add(
                AlmanacMultiContentModel(3, "今日胎神", AlmanacContent3Model(
                    "古老的传说中，一直有所谓的胎神存在，黄历上可见胎神的项目，胎神是保护胎儿的神明，与胎儿的成长安危息息相关，因此胎神每日的位置所在，就不可以随意敲打或者移动物件，会让胎神不高兴，使得胎儿不利，甚至造成胎儿流产。", listOf(
                        AlmanacContent1ChildListModel(
                            span { }.build(),
                            span { }.build()
                        )
                    )
                ))
            )
            // 彭祖百忌
            add(
                AlmanacMultiContentModel(3, "彭祖百忌", AlmanacContent3Model(
                    "指天干地支记日中的某日或者当日里的某时不要做某事否则会发生某事。", listOf(
                        AlmanacContent1ChildListModel(
                            span { }.build(),
                            span { }.build()
                        ),
                        AlmanacContent1ChildListModel(
                            span { }.build(),
                            span { }.build()
                        )
                    )
                ))
            )
            // 建除十二神
            add(
                AlmanacMultiContentModel(3, "建除十二神", AlmanacContent3Model(
                    "指建、除、满、平、定、执、破、危、收、开、闭。在农历中值星即以此十二字为序，周而复始。", listOf(
                        AlmanacContent1ChildListModel(
                            span { }.build(),
                            span { }.build()
                        )
                    )
                ))
            )
            // 二十八星宿
            add(
                AlmanacMultiContentModel(3, "二十八星宿", AlmanacContent3Model(
                    "二十八星宿又名二十八舍或二十八星，它把南中天的恒星分为二十八群，且其沿黄道或天球赤道（地球赤道延伸到天上）所分布的一圈星宿。它分为四组，又称为四象、四兽、四维、四方神，每组各有七个星宿，其起源至今尚不完全清楚。", listOf(
                        AlmanacContent1ChildListModel(
                            span { }.build(),
                            span { }.build()
                        )
                    )
                ))
            )
        }

        // The local tagsData list shadows the backing field, so the field must be reached through
        // this; LiveData.setValue must be called on the main thread, so doGetAlmanac has to be
        // called there too.
        this.tagsData.value = tagsData
        // Posted after the tags, so an observer of contents that also reads tags.value sees the
        // new tag list already in place.
        contentData.value = contents
    }

    /**
     * Returns two fixed entries, 破土 then 伐木, in a new list on each call; doGetAlmanac maps them
     * into the group drawn with ic_improper_things.
     */
    private fun getFuneralTemplates(): List<AlmanacTemplate1> {
        val result = ArrayList<AlmanacTemplate1>()
        // 破土部分
        //破土
        result.add(
            AlmanacTemplate1(
                "【破土】", "仅指埋葬用的破土，与一般建筑房屋的[动土]不同。即[破土]属阴宅，[动土]指阳宅也。现今社会上多已滥用，择日时，须辨别之。"
            )
        )
        //伐木
        result.add(
            AlmanacTemplate1(
                "【伐木】", "指砍伐树木，修剪花木花枝。"
            )
        )


        // Returned as a read-only List; the caller only maps it into spans, so order here is the
        // display order.
        return result
    }

    /**
     * Returns eight fixed entries in display order, from 入殓 to 余事勿取; doGetAlmanac maps each title
     * and content into span pairs for the group drawn with ic_proper_things.
     */
    private fun getBreakGroundTemplates(): List<AlmanacTemplate1> {
        val result = ArrayList<AlmanacTemplate1>()
        // 殓葬部分
        //入殓
        result.add(
            AlmanacTemplate1(
                "【入殓】", "将尸体放入棺材之意。"
            )
        )
        //除服
        result.add(
            AlmanacTemplate1(
                "【除服】", "除去丧礼之服。"
            )
        )
        //成服
        result.add(
            AlmanacTemplate1(
                "【成服】", "穿丧服。"
            )
        )
        //移柩
        result.add(
            AlmanacTemplate1(
                "【移柩】", "举行葬仪时、将棺木移出屋外之事。"
            )
        )
        //启钻
        result.add(
            AlmanacTemplate1(
                "【启钻】", "指洗骨，俗称拾金（捡骨）。在古代对逝者行二次葬时开棺捡骨，又称之为“启钻”"
            )
        )
        //安葬
        result.add(
            AlmanacTemplate1(
                "【安葬】", "举行埋葬等仪式。"
            )
        )
        //立碑
        result.add(
            AlmanacTemplate1(
                "【立碑】", "为去世的人立墓碑，为后人所铭记。"
            )
        )
        // Last entry; its content holds the meanings for both 宜 and 忌 in a single string, so one
        // row explains the term for either case.
        result.add(
            AlmanacTemplate1(
                "【余事勿取】",
                "宜：无所谓好的也无所谓不好。忌：除了特别提出的以外的任何事情，都不应该做。"
            )
        )

        // A new list on every call, so the mapping in doGetAlmanac never sees entries left from an
        // earlier build.
        return result
    }

    /**
     * 设置日期和关键词
     */
    fun setKeywordsAndDate(time:Long, keywords:String) {
        // Zero means no date was given, and the calendar keeps its current value; any other value,
        // including a negative one before 1970, moves it.
        if (0L != time){
            // Changes only what the next doGetAlmanac call reads; nothing is reposted here, so
            // observers see the new date only after doGetAlmanac runs again.
            calendar.timeInMillis = time
        }
        // The parameter has the same name as the property, so the qualified this is needed to
        // write the property instead of the parameter.
        this@AlmanacViewModel.keywords = keywords
    }
}
