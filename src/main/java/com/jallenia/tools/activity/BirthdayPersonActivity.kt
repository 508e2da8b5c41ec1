/*
 * Shows the constellation text for a picked birthday. The look button goes through afterReward,
 * which may require a reward ad first. The month and day are then mapped by constellation to an
 * index into ToolsTexts' constellations array, and that entry's name and text fill the result
 * view. The rewarded flag lives only in this activity instance, so later looks in the same screen
 * show at once.
 */
package com.jallenia.tools.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import com.jallenia.tools.R
import com.jallenia.tools.ad.AdHelper.showRewardAd
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.util.clickWithDebounce

/** 生日性格: a birthday, its constellation and that constellation's personality text. */
class BirthdayPersonActivity : BaseLibActivity<BaseViewModel<*>>() {
    /**
     * Set only from the reward callback, and it stays set for the rest of this instance.
     */
    private var rewarded = false

    override fun getLayoutId(): Int = R.layout.tools_activity_birthday_person

    override fun initView() {
        findViewById<TextView>(R.id.tv_title).setText(R.string.toolstab_birthday_person)
        findViewById<View>(R.id.iv_back).clickWithDebounce { finish() }
        val birthday = findViewById<DatePicker>(R.id.dp_birthday)
        val result = findViewById<TextView>(R.id.tv_result)
        findViewById<View>(R.id.btn_look).clickWithDebounce {
            afterReward {
                // DatePicker months are 0-based, so +1 gives 1 to 12, matching how constellation
                // indexes FIRST_DAYS.
                val month = birthday.month + 1
                val day = birthday.dayOfMonth
                val sign = ToolsTexts.get(this).getJSONArray("constellations")
                    .getJSONObject(constellation(month, day))
                result.text = "${month}月${day}日 ${sign.getString("name")}\n${sign.getString("text")}"
            }
        }
    }

    /**
     * Index 0 白羊 … 11 双鱼. In month m the sign (m + 9) % 12 begins on day FIRST_DAYS[m - 1];
     * the days before belong to the sign before it.
     */
    private fun constellation(month: Int, day: Int): Int =
        if (day >= FIRST_DAYS[month - 1]) (month + 9) % 12 else (month + 8) % 12

    /** 1 (non-member): a reward ad comes before the first result. */
    private fun afterReward(show: () -> Unit) {
        // The ad is required only when the extra is 1 and no reward has been earned yet. The
        // result then shows only from inside onReward.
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
        /**
         * For month 3, FIRST_DAYS[2] is 21, so 21 March gives (3+9)%12 = 0 and 20 March gives
         * (3+8)%12 = 11. In January, day 20 gives 10 and day 19 gives 9.
         */
        private val FIRST_DAYS = intArrayOf(20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22)

        fun start(activity: Activity, isReward: Int) {
            // isReward goes into the extra that afterReward reads.
            activity.startActivity(Intent(activity, BirthdayPersonActivity::class.java).putExtra(KEY_REWARD, isReward))
        }
    }
}
