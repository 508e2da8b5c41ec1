/*
 * Counts the whole days between two picked dates. After the same reward gate as the other tools,
 * the calculate button turns each picker into a day number and shows the absolute difference. The
 * order of the two dates therefore does not matter.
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
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.abs

/** 日期计算: the number of days between two dates. */
class DataCountActivity : BaseLibActivity<BaseViewModel<*>>() {
    /**
     * Set only by the reward callback, so one reward unlocks every later calculation in this
     * instance.
     */
    private var rewarded = false

    override fun getLayoutId(): Int = R.layout.tools_activity_data_count

    override fun initView() {
        findViewById<TextView>(R.id.tv_title).setText(R.string.toolstab_data_count)
        findViewById<View>(R.id.iv_back).clickWithDebounce { finish() }
        val start = findViewById<DatePicker>(R.id.dp_start)
        val end = findViewById<DatePicker>(R.id.dp_end)
        val result = findViewById<TextView>(R.id.tv_result)
        findViewById<View>(R.id.btn_calculate).clickWithDebounce {
            // abs makes end-before-start give the same count, for example 5 either way.
            afterReward { result.text = "相差 ${abs(dayNumber(end) - dayNumber(start))} 天" }
        }
    }

    /** 1 (non-member): a reward ad comes before the first result. */
    private fun afterReward(show: () -> Unit) {
        // Only the value 1 with no reward earned yet routes through the ad; any other value shows
        // the result at once.
        if (intent.getIntExtra(KEY_REWARD, 0) == 1 && !rewarded) {
            showRewardAd(onReward = {
                rewarded = true
                show()
            })
        } else {
            show()
        }
    }

    /** Days since 1970-01-01 of the picked date (UTC, so no daylight-saving hour shifts it). */
    private fun dayNumber(picker: DatePicker): Long {
        val c = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        // clear() zeroes the hour, minute and millisecond fields, so the time is midnight UTC of
        // the picked date.
        c.clear()
        c.set(picker.year, picker.month, picker.dayOfMonth)
        // Midnight UTC is a whole multiple of a day, so the division is exact. 1970-01-02 gives
        // 86,400,000 / 86,400,000 = 1, and dates before 1970 give exact negative numbers.
        return c.timeInMillis / (24 * 60 * 60 * 1000L)
    }

    override fun initDataObserver() {}

    override fun getViewModelClass(): Class<BaseViewModel<*>>? = BaseViewModel::class.java

    companion object {
        /**
         * Despite the key's wording, the value 1 is what makes the ad gate apply.
         */
        private const val KEY_REWARD = "isAlreadyReward"

        fun start(activity: Activity, isAlreadyReward: Int) {
            activity.startActivity(
                Intent(activity, DataCountActivity::class.java).putExtra(KEY_REWARD, isAlreadyReward)
            )
        }
    }
}
