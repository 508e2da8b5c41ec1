/*
 * Lets the user pick two zodiac animals in spinners filled from the "zodiac" names of ToolsTexts,
 * and on the match button shows the "zodiacMatch" entry that relation picks for the two spinner
 * positions. Both spinners share one names list, and relation reads their positions as branch
 * indexes, so the array must list the animals in 子 … 亥 order. When the start extra isReward is 1,
 * the first result waits for afterReward's reward callback.
 */
package com.jallenia.tools.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import com.jallenia.tools.R
import com.jallenia.tools.ad.AdHelper.showRewardAd
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.util.clickWithDebounce
import kotlin.math.abs

/** 属相配对: two animals of the 12 (子鼠 … 亥猪) and their match by the 地支 rules. */
class ZodiacMatchActivity : BaseLibActivity<BaseViewModel<*>>() {
    private var rewarded = false

    override fun getLayoutId(): Int = R.layout.tools_activity_zodiac_match

    override fun initView() {
        findViewById<TextView>(R.id.tv_title).setText(R.string.toolstab_zodiac_match)
        findViewById<View>(R.id.iv_back).clickWithDebounce { finish() }
        val texts = ToolsTexts.get(this)
        val names = ToolsTexts.strings(texts.getJSONArray("zodiac"))
        val first = findViewById<Spinner>(R.id.sp_zodiac_a)
        val second = findViewById<Spinner>(R.id.sp_zodiac_b)
        for (spinner in listOf(first, second)) {
            spinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, names)
        }
        val result = findViewById<TextView>(R.id.tv_result)
        findViewById<View>(R.id.btn_match).clickWithDebounce {
            afterReward {
                val a = first.selectedItemPosition
                val b = second.selectedItemPosition
                // Throws if the texts lack the key relation returns; for example a=2, b=11 gives
                // (2+11)%12 = 1, key liuhe.
                val match = texts.getJSONObject("zodiacMatch").getJSONObject(relation(a, b))
                result.text = "属${names[a]}与属${names[b]}：${match.getString("name")}（${match.getString("level")}）\n" +
                        match.getString("text")
            }
        }
    }

    /** Branch indexes 0 子 … 11 亥: 六合 sums to 1, 三合 lies 4 apart, 相冲 6 apart, 相害 sums to 7 (mod 12). */
    private fun relation(a: Int, b: Int): String = when {
        // Equal animals are caught first; the other tests cannot overlap, since 六合 and 相害 need
        // sums with odd parity at different remainders while 三合 and 相冲 need equal parity at
        // different distances.
        a == b -> "same"
        (a + b) % 12 == 1 -> "liuhe"
        (a - b + 12) % 12 == 4 || (a - b + 12) % 12 == 8 -> "sanhe"
        // abs suffices because for 0..11 a distance of 6 is the same either way round, e.g. 3 and
        // 9.
        abs(a - b) == 6 -> "chong"
        (a + b) % 12 == 7 -> "hai"
        else -> "ping"
    }

    /** 1 (non-member): a reward ad comes before the first result. */
    private fun afterReward(show: () -> Unit) {
        // rewarded is a plain field, so later presses skip the ad, and a recreated activity asks
        // for it again.
        if (intent.getIntExtra(KEY_REWARD, 0) == 1 && !rewarded) {
            showRewardAd(onReward = {
                rewarded = true
                show()
            })
        } else {
            show()
        }
    }

    override fun initDataObserver() {}

    override fun getViewModelClass(): Class<BaseViewModel<*>>? = BaseViewModel::class.java

    companion object {
        private const val KEY_REWARD = "isReward"

        fun start(activity: Activity, isReward: Int) {
            activity.startActivity(Intent(activity, ZodiacMatchActivity::class.java).putExtra(KEY_REWARD, isReward))
        }
    }
}
