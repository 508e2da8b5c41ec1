/*
 * Shows the daily clock-in page. Each time the screen resumes it asks the view model for clock-in
 * details, and the observer caches the returned bean and redraws the page from it. The redraw
 * picks a night or day look from currentClockInType and a regular or make-up label from
 * isOvertime. When access is not 1, it starts a one-second Timer that counts timeSlot down on the
 * button; once the count drops below zero, the timer cancels itself and requests fresh details.
 * The cached bean and the single timer/timerTask pair are shared by the observer, the button click
 * and the countdown, and cancelTimers runs before any new timer is scheduled.
 */
package com.jallenia.calendar.ui.calendar.activity

import android.annotation.SuppressLint
import androidx.core.view.isVisible
import com.jallenia.base.data.bean.ClockInInfoBean
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.R
import com.jallenia.calendar.ui.calendar.viewmodel.ClockInViewModel
import com.jallenia.calendar.databinding.ActivityClockInBinding
import com.jallenia.calendar.util.DateConverter
import com.jallenia.calendar.util.clickNoRepeat
import java.util.Timer
import java.util.TimerTask

class ClockInActivity : AdBaseActivity<ClockInViewModel, ActivityClockInBinding>() {

    //打卡数据
    private var clockInInfo: ClockInInfoBean? = null

    //定时器
    private var timer: Timer? = null
    /**
     * Both fields are null whenever no countdown is scheduled, because cancelTimers clears them
     * together.
     */
    private var timerTask: TimerTask? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_clock_in
    }

    override fun initView() {
        mDataBinding.tvNickname.text = UserInfoManager.getNickname()
        mDataBinding.tvDay.text = DateConverter.getDay().toString()
        mDataBinding.tvDate.text = DateConverter.getLunarDate()

        initListener()
    }

    /**
     * 获取打卡信息
     */
    private fun requestClockInInfo() {
        // Nothing is returned here; the result arrives through clockInInfoLiveData and is handled
        // in initDataObserver.
        mViewModel.getClockInDetail()
    }

    override fun initDataObserver() {
        mViewModel.clockInInfoLiveData.observe(this) {
            // The bean is cached so the button click can check access without another request.
            clockInInfo = it //本地缓存
            updateView()
        }
    }

    /**
     * 更新布局
     */
    @SuppressLint("SetTextI18n")
    private fun updateView() {
        clockInInfo?.let {

            //停止上一次的倒计时
            cancelTimers()

            mDataBinding.contentLayout.isVisible = true

            //早睡还是早起
            if (it.currentClockInType == 2) {
                // An isOvertime of 0 selects the regular label and time window; any other value
                // selects the make-up label and window.
                if (it.isOvertime == 0) {
                    mDataBinding.tvTitle.text = "早睡打卡"
                    mDataBinding.tvTimeRange.text = "早睡打卡 20:00-23:00"
                } else {
                    mDataBinding.tvTitle.text = "早睡补卡"
                    mDataBinding.tvTimeRange.text = "早睡补卡 23:00-06:00"
                }
                mDataBinding.ivBackground.setImageResource(R.drawable.bg_clock_in_night)
                mDataBinding.tvTimeRange.setTextColor(
                    resources.getColor(
                        R.color.color_clock_in_night_title
                    )
                )

                mDataBinding.contentLayout.setBackgroundResource(R.color.bg_clock_in_night_item)
                mDataBinding.viewNight.isVisible = true
                mDataBinding.viewDay.isVisible = false
                mDataBinding.tvTip.text = "再忙也要记得早睡哦"
                mDataBinding.buttonBg.setBackgroundResource(R.drawable.bg_clock_in_button_night)
                mDataBinding.ivIcon.setImageResource(R.drawable.icon_clock_in_moon)

            } else if (it.currentClockInType == 1) {
                if (it.isOvertime == 0) {
                    mDataBinding.tvTitle.text = "早起打卡"
                    mDataBinding.tvTimeRange.text = "早起打卡 06:00-09:00"
                } else {
                    mDataBinding.tvTitle.text = "早起补卡"
                    mDataBinding.tvTimeRange.text = "早起补卡 09:00-20:00"
                }
                mDataBinding.ivBackground.setImageResource(R.drawable.bg_clock_in_daytime)

                mDataBinding.tvTimeRange.setTextColor(
                    resources.getColor(
                        com.jallenia.ad.R.color.white
                    )
                )
                mDataBinding.contentLayout.setBackgroundResource(R.color.bg_clock_in_daytime_item)
                mDataBinding.viewNight.isVisible = false
                mDataBinding.viewDay.isVisible = true
                mDataBinding.tvTip.text = "真开心又在清晨遇见你"
                mDataBinding.buttonBg.setBackgroundResource(R.drawable.bg_clock_in_button_daytime)
                mDataBinding.ivIcon.setImageResource(R.drawable.icon_clock_in_sun)
            }

            //能不能签到
            if (it.access == 1) {
                //是否补卡
                if (it.isOvertime == 0) {
                    mDataBinding.tvButton.text = "打卡"
                } else {
                    mDataBinding.tvButton.text = "补卡"
                }
            } else {
                //不能打卡时显示倒计时
                timerTask = object : TimerTask() {
                    // run executes on the Timer's background thread, so the text change and the
                    // timeSlot decrement are posted to the button's UI thread.
                    override fun run() {
                        mDataBinding.tvButton.post {
                            // During the night type the countdown targets the next morning
                            // clock-in, and during any other type it targets the evening one.
                            if (it.currentClockInType == 2) {
                                mDataBinding.tvButton.text =
                                    "距离早起打卡 " + formatDuration(it.timeSlot)
                            } else {
                                mDataBinding.tvButton.text =
                                    "距离早睡打卡 " + formatDuration(it.timeSlot)
                            }
                            // timeSlot is the number of seconds left and is decremented on the
                            // cached bean itself. For example, 3661 is shown as 01:01:01 and then
                            // becomes 3660.
                            it.timeSlot--
                            //当前时段已经结束 发起请求后更新时间重新倒计时
                            if (it.timeSlot < 0) {
                                cancelTimers()
                                requestClockInInfo()
                            }
                        }
                    }
                }
                timer = Timer()
                // Delay 0 and period 1000 ms, so the first label appears at once and then updates
                // every second.
                timer!!.schedule(timerTask, 0, 1000)
            }

        }
    }

    /**
     * 取消定时器
     */
    private fun cancelTimers() {
        // Cancels the task and then the timer; with nothing scheduled, both null checks skip and
        // the fields simply stay null.
        timerTask?.let {
            it.cancel()
        }
        timer?.let {
            it.cancel()
        }
        timerTask = null
        timer = null
    }

    /**
     * Splits a count of seconds into hours, minutes and seconds. Hours are not wrapped at 24, so
     * 90061 gives "25:01:01".
     */
    private fun formatDuration(timeSlot: Int): String {
        var hour = (timeSlot / 3600).toString()
        var min = (timeSlot / 60 % 60).toString()
        var sec = (timeSlot % 60).toString()

        // Each part is padded to two digits only when it is a single character, so 5 becomes "05"
        // while 125 stays "125".
        hour = if (hour.length == 1) "0$hour" else hour
        min = if (min.length == 1) "0$min" else min
        sec = if (sec.length == 1) "0$sec" else sec

        return "$hour:$min:$sec"
    }

    /**
     * 初始化点击事件
     */
    private fun initListener() {
        mDataBinding.ivBack.clickNoRepeat {
            finish()
        }

        mDataBinding.rlButton.clickNoRepeat {
            clockInInfo?.let {
                if (it.access == 1) { //可以签到才签到
                    mViewModel.receivePoint()
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so the details and the countdown are refetched
        // and redrawn by the observer.
        requestClockInInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so no more ticks are posted to the destroyed views.
        cancelTimers()
    }
}
