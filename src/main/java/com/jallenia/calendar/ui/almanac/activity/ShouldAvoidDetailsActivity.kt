/*
 * Lists the days in a date range that are good (宜) or bad (忌) for an activity named by the
 * intent's key and isYi extras. initIntentData maps the flag to the type code and label that
 * loadData passes to the view model's search. Observers then render the date texts, the week
 * toggle and the resulting day list. Tapping a start or end date asks the view model to emit a
 * picker model, which opens a year-month-day picker. The picked date goes back through
 * fetchYiJiData, with the range adjusted when a new start would pass the end.
 */
package com.jallenia.calendar.ui.almanac.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.jallenia.ad.util.ReSplashHelper
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.R
import com.jallenia.calendar.ui.almanac.viewmodel.ShouldAvoidShowPickerModel
import com.jallenia.calendar.ui.almanac.viewmodel.ShouldAvoidViewModel
import java.util.Calendar
import com.jallenia.calendar.databinding.ActivityShouldAvoidDetailsBinding
import com.jallenia.calendar.util.DateConverter
import com.jallenia.calendar.ui.almanac.adapter.ShouldAvoidAdapter
import com.gyf.immersionbar.ImmersionBar
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView

/**
  宜忌界面
 */
@SuppressLint("SetTextI18n")
class ShouldAvoidDetailsActivity : AdBaseActivity<ShouldAvoidViewModel, ActivityShouldAvoidDetailsBinding>() {
    private var keyword: String = "" // 搜索关键字
    private var isYi = true // 是否是"宜"
    /**
     * Sent to the view model as "1" for 宜 and "2" for 忌.
     */
    private var yiJiType: String = "" // 宜忌类型
    private var yiJiLabel: String = "宜" // 宜忌标签
    /**
     * Kept so the picker's own buttons and onDestroy can reach the latest picker; each
     * showDatePicker call replaces it.
     */
    private var picker: TimePickerView? = null
    private lateinit var mShouldAvoidDetailsAdapter: ShouldAvoidAdapter

    override fun getStatusBarView(): View = mDataBinding.vStatusBar

    override fun isFitsSystemWindows(): Boolean = false

    private fun initIntentData() {
        // If the key extra is missing the keyword is empty, so the title shows only the label.
        keyword = intent.getStringExtra("key") ?: ""
        isYi = intent.getBooleanExtra("isYi", true)
        yiJiType = "1"
        if (!isYi) {
            yiJiType = "2"
            yiJiLabel = "忌"
        }
        // For example, isYi false with key 搬家 gives the title 忌搬家.
        mDataBinding.tvTitle.text = yiJiLabel + keyword
    }

    override fun getLayoutId(): Int = R.layout.activity_should_avoid_details

    override fun initView() {
        initIntentData()
        initClickListeners()
        initAdapter()
    }

    private fun initAdapter() {
        mDataBinding.rvYiJi.layoutManager = LinearLayoutManager(this)
        mShouldAvoidDetailsAdapter = ShouldAvoidAdapter()
        mDataBinding.rvYiJi.adapter = mShouldAvoidDetailsAdapter
    }

    override fun loadData() {
        super.loadData()
        // Uses yiJiType and keyword, which initIntentData sets from the intent.
        mViewModel.initSearch(yiJiType, keyword)
    }

    private fun initClickListeners() {
        mDataBinding.ivBack.setOnClickListener {
            finish()
        }
        mDataBinding.tvStartDate.setOnClickListener {
            mViewModel.postPickerModel(true)
        }
        mDataBinding.tvEndDate.setOnClickListener {
            mViewModel.postPickerModel(false)
        }
        mDataBinding.tvWeek.setOnClickListener {
            // A null flag counts as false, so the first tap asks for true.
            mViewModel.reloadYiJiData(!(mViewModel.weekFlag.value ?: false))
        }
    }

    override fun onDestroy() {
        picker?.dismiss()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // On a re-splash resume lastResumeDate is left as it was.
        if (ReSplashHelper.isReSplash()) {
            return
        }
        lastResumeDate = DateConverter.currentDate()
    }

    override fun initDataObserver() {
        mViewModel.startDateText.observe(this) { startDate ->
            mDataBinding.tvStartDate.text = startDate
        }
        mViewModel.endDateText.observe(this) { endDate ->
            mDataBinding.tvEndDate.text = endDate
        }
        mViewModel.pickerModel.observe(this) { model -> showDatePicker(model) }
        mViewModel.weekFlag.observe(this) { flag ->
            if (flag) {
                mDataBinding.tvWeek.setBackgroundResource(R.drawable.bg_btn_all_day)
            }else {
                mDataBinding.tvWeek.setBackgroundResource(R.drawable.bg_btn_week)
            }
        }
        mViewModel.yiJiDetail.observe(this) { detail ->
            mDataBinding.tvDesc.text = keyword + "：${detail.yiJiDesc}"
            // With a positive count the tip reads like 近期宜搬家共有, followed by the count and 天;
            // otherwise the count and unit are cleared so numbers from an earlier range do not
            // stay on screen.
            if (detail.totalDayNum > 0) {
                mDataBinding.tvRecentTip.text = "近期${yiJiLabel}${keyword}共有"
                mDataBinding.tvDayCount.text = "${detail.totalDayNum}"
                mDataBinding.tvDayUnit.text = "天"
            }else {
                mDataBinding.tvRecentTip.text = "近期没有${yiJiLabel}${keyword}的日子"
                mDataBinding.tvDayCount.text = ""
                mDataBinding.tvDayUnit.text = ""
            }
            // orEmpty turns a null list into an empty one, which clears the rows.
            mShouldAvoidDetailsAdapter.setList(detail.listYiJi.orEmpty())
        }
    }

    private fun showDatePicker(model: ShouldAvoidShowPickerModel) {
        // The picker opens on the date of whichever end was tapped.
        val selectedDate = if (model.isStart) {
            model.startCalendar
        }else {
            model.endCalendar
        }
        picker = TimePickerBuilder(this) { date, _ ->
            val pickedDate = Calendar.getInstance()
            pickedDate.time = date
            // Only the end being picked takes the new date; the other end comes from the model
            // unchanged.
            val startCalendar = if (model.isStart) pickedDate else model.startCalendar
            var endCalendar = if (model.isStart) model.endCalendar else pickedDate
            // Only a new start is checked against the end; a picked end is sent as it is.
            if (model.isStart) {
                // apply changes the calendar in place, so startCalendar, which is the same object,
                // is also set to midnight; the next block does the same to the model's
                // endCalendar.
                val startTime = pickedDate.apply {
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
                val endTime = model.endCalendar.apply {
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
                // A start on or after the end moves the end to three months after the start; for
                // example, if start and end are both the 10th of a month, the end becomes the 10th
                // three months later.
                if (startTime.time.time >= endTime.time.time) {
                    endCalendar = Calendar.getInstance()
                    endCalendar.time = startTime.time
                    endCalendar.add(Calendar.MONTH, 3)
                }
            }
            // The model's week flag is passed on, so the list stays in week or all-day mode.
            mViewModel.fetchYiJiData(startCalendar, endCalendar, model.isWeek)
        }.setType(booleanArrayOf(true, true, true, false, false, false))
            .setTextColorCenter(Color.parseColor("#333333"))
            .setTextColorOut(Color.parseColor("#999999"))
            .setContentTextSize(22)
            .setLayoutRes(R.layout.layout_time_picker) { view ->
                val confirm = view.findViewById<TextView>(R.id.tv_confirm)
                // Called today because it resets the picker to the current date; its id comes from
                // the ad module's resources.
                val today = view.findViewById<TextView>(com.jallenia.ad.R.id.tv_cancel)
                val tvStart = view.findViewById<TextView>(R.id.tv_start)
                val tvEnd = view.findViewById<TextView>(R.id.tv_end)
                val vTopHolder = view.findViewById<View>(R.id.v_top_holder)
                // The top spacer is set to the status bar height so the picker's content starts
                // below it.
                val params = vTopHolder.layoutParams
                params.height = ImmersionBar.getStatusBarHeight(this)
                vTopHolder.layoutParams = params
                // returnData sends the selected date to the callback above before the picker
                // closes.
                confirm.setOnClickListener {
                    picker?.returnData()
                    picker?.dismiss()
                }
                today.setOnClickListener { picker?.setDate(Calendar.getInstance()) }
                // tvStart starts selected; tapping it turns the lunar display off and tapping
                // tvEnd turns it on, each only when it is not already selected.
                tvStart.isSelected = true
                tvEnd.isSelected = false
                tvStart.setOnClickListener {
                    if (!tvStart.isSelected) {
                        tvStart.isSelected = true
                        tvEnd.isSelected = false
                        picker?.isLunarCalendar = false
                    }
                }
                tvEnd.setOnClickListener {
                    if (!tvEnd.isSelected) {
                        tvEnd.isSelected = true
                        tvStart.isSelected = false
                        picker?.isLunarCalendar = true
                    }
                }
            }
            .setDate(selectedDate)
            .setDecorView(this.window?.decorView?.findViewById<View>(android.R.id.content) as ViewGroup)
            .build()
        // Shows the picker just built, which the picker field now holds.
        picker?.show()
    }
}
