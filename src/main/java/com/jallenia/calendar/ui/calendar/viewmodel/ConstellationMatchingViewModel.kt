/*
 * Scores a pair of signs synchronously. requestMatching publishes the result with setValue, so it
 * must run on the main thread. match reduces each index into 0..11 and picks an aspect from how
 * many signs apart the two are. It then adds an element bonus and derives four scores in 0..100
 * plus three text rows.
 */
package com.jallenia.calendar.ui.calendar.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.calendar.ui.calendar.adapter.ConstellationMatchingItemModel
import com.nlf.calendar.util.SolarUtil
import kotlin.math.abs
import kotlin.math.min

/**
 * Matching of two signs (index 0 = 白羊 .. 11 = 双鱼), computed from their elements and the
 * angle between them on the zodiac.
 */
class ConstellationMatchingViewModel : BaseViewModel<BaseRepository<*>>() {

    private val matchingLiveData = MutableLiveData<MatchingResult>()

    fun getMatchingLiveData(): LiveData<MatchingResult> = matchingLiveData

    fun requestMatching(girlIndex: Int, boyIndex: Int) {
        matchingLiveData.value = match(girlIndex, boyIndex)
    }

    class MatchingResult(
        val loveProgress: Int,
        val friendProgress: Int,
        val marriageProgress: Int,
        val affectionProgress: Int,
        val list: List<ConstellationMatchingItemModel>
    )

    companion object {
        private val ELEMENTS = arrayOf("火", "土", "风", "水")

        /** Score and reading of each angle (in signs apart, 0..6). */
        private val ASPECTS = arrayOf(
            Triple(80, "同一星座", "性情相同，一拍即合，也容易在同样的地方较劲。"),
            Triple(60, "相邻星座", "步调不同，彼此好奇，需要时间磨合。"),
            Triple(85, "六分相", "互相欣赏，相处轻松，是朋友也是伙伴。"),
            Triple(55, "四分相", "个性冲突较多，火花与摩擦并存，需多包容。"),
            Triple(95, "三分相", "同一元素，心意相通，默契十足。"),
            Triple(50, "梅花相", "需求差异大，要用心去理解对方。"),
            Triple(75, "对冲相", "性格互补，互相吸引，也需学会让步。")
        )

        fun match(girlIndex: Int, boyIndex: Int): MatchingResult {
            // floorMod wraps any int into 0..11, so -1 becomes 11 and 13 becomes 1.
            val girl = Math.floorMod(girlIndex, 12)
            val boy = Math.floorMod(boyIndex, 12)
            val distance = abs(girl - boy)
            // This is the distance around the circle, from 0 to 6. Indices 0 and 10 are 10 apart
            // one way and 2 the other, so ASPECTS[2], 六分相 with 85, is used.
            val aspect = ASPECTS[min(distance, 12 - distance)]
            val girlElement = ELEMENTS[girl % 4]
            val boyElement = ELEMENTS[boy % 4]
            // 火风 and 土水 help each other; the same element agrees.
            val elementBonus = when {
                girl % 4 == boy % 4 -> 10
                (girl % 4 + boy % 4) % 2 == 0 -> 5
                else -> -5
            }
            // coerceIn caps the sum. For 白羊 and 狮子 (0 and 4) the aspect is 三分相 with 95, plus 10,
            // which gives 105 and is stored as 100.
            val love = (aspect.first + elementBonus).coerceIn(0, 100)
            val friend = (aspect.first + (if (girl % 4 == boy % 4) 5 else 0) + 5).coerceIn(0, 100)
            // Example, girl 0 and boy 3: the aspect is 55 and the odd sum gives -5. Love is 50 and
            // friend is 60. Marriage is (50+55)/2 + (-5)/2 = 52 - 2 = 50, and affection is 55.
            val marriage = ((love + aspect.first) / 2 + elementBonus / 2).coerceIn(0, 100)
            val affection = ((love + friend) / 2).coerceIn(0, 100)
            val girlName = SolarUtil.XINGZUO[girl]
            val boyName = SolarUtil.XINGZUO[boy]
            val list = listOf(
                ConstellationMatchingItemModel(
                    "星座比重",
                    "女方${girlName}座（${girlElement}象），男方${boyName}座（${boyElement}象）。"
                ),
                ConstellationMatchingItemModel("两情相悦指数", "${aspect.second}：${aspect.third}"),
                ConstellationMatchingItemModel(
                    "相处建议",
                    if (elementBonus >= 5) "${girlElement}与${boyElement}相合，顺其自然便好。"
                    else "${girlElement}与${boyElement}相克，多沟通、多体谅，感情会更稳固。"
                )
            )
            return MatchingResult(love, friend, marriage, affection, list)
        }
    }
}
