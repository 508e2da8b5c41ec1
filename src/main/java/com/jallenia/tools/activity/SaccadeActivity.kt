/*
 * Gives the omen for a twitching eye at a picked hour. The hour picker defaults to the current
 * local hour. The look button, behind the reward gate, maps the hour to one of twelve two-hour 时辰
 * and reads that index from the shichen and saccade data of ToolsTexts.
 */
package com.jallenia.tools.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.NumberPicker
import android.widget.RadioButton
import android.widget.TextView
import com.jallenia.tools.R
import com.jallenia.tools.ad.AdHelper.showRewardAd
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.util.clickWithDebounce
import java.util.Calendar

/** 眼跳测试: which eye twitches and at what hour; the omen of that eye in that 时辰. */
class SaccadeActivity : BaseLibActivity<BaseViewModel<*>>() {
    private var rewarded = false

    override fun getLayoutId(): Int = R.layout.tools_activity_saccade

    override fun initView() {
        findViewById<TextView>(R.id.tv_title).setText(R.string.toolstab_saccade)
        findViewById<View>(R.id.iv_back).clickWithDebounce { finish() }
        val hour = findViewById<NumberPicker>(R.id.np_hour)
        hour.minValue = 0
        hour.maxValue = 23
        // Calendar.getInstance uses the device time zone, so the preset is the local hour from 0
        // to 23.
        hour.value = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        val left = findViewById<RadioButton>(R.id.rb_left)
        val result = findViewById<TextView>(R.id.tv_result)
        findViewById<View>(R.id.btn_look).clickWithDebounce {
            afterReward {
                val texts = ToolsTexts.get(this)
                // 子时 is 23-1 o'clock, 丑时 1-3 o'clock, … 亥时 21-23 o'clock.
                val index = (hour.value + 1) / 2 % 12
                // Anything not left-checked counts as the right eye and reads the right array.
                val eye = if (left.isChecked) "left" else "right"
                // The shown range is (index*2+23)%24 to index*2+1. Index 0 gives 23 to 1 and index
                // 3 gives 5 to 7.
                result.text = (if (left.isChecked) "左眼" else "右眼") +
                        texts.getJSONArray("shichen").getString(index) +
                        "（${(index * 2 + 23) % 24}-${index * 2 + 1}点）跳：" +
                        texts.getJSONObject("saccade").getJSONArray(eye).getString(index)
            }
        }
    }

    /** 1 (non-member): a reward ad comes before the first result. */
    private fun afterReward(show: () -> Unit) {
        // Only the value 1 with no reward yet in this instance routes through the ad before the
        // result.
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
            activity.startActivity(Intent(activity, SaccadeActivity::class.java).putExtra(KEY_REWARD, isReward))
        }
    }
}
