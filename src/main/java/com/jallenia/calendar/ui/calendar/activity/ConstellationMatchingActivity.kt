/*
 * Shows a compatibility result for two people passed in the launching Intent: their names, avatar
 * URLs and constellation indices. initVar copies these extras into fields. initView fills the
 * header from ConstellationImageHelper lookups and sets up four progress bars and the result list.
 * loadData asks the view model for the match, passing the girl's index first and the boy's index
 * second. The observer then pushes the four scores into the bars and the result items into the
 * shared adapter.
 */
package com.jallenia.calendar.ui.calendar.activity

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.R
import com.jallenia.calendar.ui.calendar.viewmodel.ConstellationMatchingViewModel
import com.jallenia.calendar.databinding.ActivityConstellationMatchingBinding
import com.didichuxing.doraemonkit.kit.toolpanel.decoration.HorizontalDividerItemDecoration
import com.jallenia.calendar.ui.calendar.adapter.ConstellationMatchingAdapter
import com.jallenia.calendar.util.ConstellationImageHelper
import com.jallenia.calendar.util.DensityUtil

/**
 * 星座匹配
 */
class ConstellationMatchingActivity :
    AdBaseActivity<ConstellationMatchingViewModel, ActivityConstellationMatchingBinding>() {

    companion object


    //传过来的数据
    private var boyConstellationIndex = 0
    /**
     * A missing index extra defaults to 0, and a missing string extra becomes an empty string.
     */
    private var girlConstellationIndex = 0
    private var boyName = ""
    private var girlName = ""
    private var boyHead = ""
    private var girlHead = ""


    //获取结果的数据
    private val constellationMatchingAdapter by lazy {
        // The adapter is created on first use; initView attaches it to the list, and the observer
        // fills it through setList.
        ConstellationMatchingAdapter()
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_constellation_matching
    }

    override fun isFitsSystemWindows(): Boolean {
        return false
    }

    override fun getStatusBarView(): View {
        return mDataBinding.vStatusBar
    }

    override fun initDataObserver() {
        // Each emission replaces all four bar values and the whole result list.
        mViewModel.getMatchingLiveData().observe(this,{
            //绑定进度
            mDataBinding.pbLove.progress = it.loveProgress
            mDataBinding.pbFriend.progress = it.friendProgress
            mDataBinding.pbMarriage.progress = it.marriageProgress
            mDataBinding.pbAffection.progress = it.affectionProgress

            //绑定结果
            constellationMatchingAdapter.setList(it.list)
        })
    }


    override fun initVar() {
        // The extra keys must match the sender's keys exactly, including case.
        boyName = intent.getStringExtra("BoyName") ?: ""
        boyHead = intent.getStringExtra("BoyHead") ?: ""
        girlName = intent.getStringExtra("GirlName") ?: ""
        girlHead = intent.getStringExtra("GirlHEAD") ?: ""

        //传过来的数据
        boyConstellationIndex = intent.getIntExtra("BoyConstellationIndex",0)
        girlConstellationIndex = intent.getIntExtra("GirlConstellationIndex",0)
    }

    override fun initView() {

        //返回按钮
        mDataBinding.ivBack.setOnClickListener {
            onBackPressed()
        }

        //赋值
        mDataBinding.tvGirlName.text = girlName
        mDataBinding.tvBoyName.text = boyName


        //获取星座数据
        val boyConstellationRs = ConstellationImageHelper.getInfo(boyConstellationIndex)
        // Each lookup supplies the name, date range and fallback avatar drawable for one index.
        val girlConstellationRs = ConstellationImageHelper.getInfo(girlConstellationIndex)


        //主星座 头像&星座名称&日期范围
        Glide.with(self()).load(girlHead)
            .optionalCircleCrop()
            .error(girlConstellationRs.placeholderRes)
            .into(mDataBinding.ivGirlHead)

        // The avatar is circle-cropped; if the URL fails to load, the constellation's placeholder
        // drawable is shown instead.
        Glide.with(self()).load(boyHead)
            .optionalCircleCrop()
            .error(boyConstellationRs.placeholderRes)
            .into(mDataBinding.ivBoyHead)

        mDataBinding.tvGirlConstellation.text = girlConstellationRs.name
        mDataBinding.tvBoyConstellation.text = boyConstellationRs.name

        mDataBinding.tvGirlDate.text = girlConstellationRs.dateRange
        mDataBinding.tvBoyDate.text = boyConstellationRs.dateRange


        //两个星座进度条显示
        mDataBinding.pbLove.setQMUIProgressBarTextGenerator { _, value, maxValue ->
            "$value"
        }

        // Like the love bar above, each bar is labelled with its current value only, so it shows
        // 80 rather than a fraction of maxValue.
        mDataBinding.pbFriend.setQMUIProgressBarTextGenerator { _, value, maxValue ->
            "$value"
        }

        mDataBinding.pbMarriage.setQMUIProgressBarTextGenerator { _, value, maxValue ->
            "$value"
        }

        mDataBinding.pbAffection.setQMUIProgressBarTextGenerator { _, value, maxValue ->
            "$value"
        }


        /**
         * 结果列表
         */
        mDataBinding.rvResult.run {
            // Stops the list from taking part in nested scrolling.
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(getContext())
            // Adds a transparent 15 dp gap between items, and also after the last item because
            // showLastDivider is set.
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(getContext())
                    .size(DensityUtil.dp(15))
                    .color(Color.TRANSPARENT)
                    .showLastDivider()
                    .build()
            )
            adapter = constellationMatchingAdapter
        }
    }

    override fun loadData() {
        super.loadData()
        // Reads the indices stored by initVar, so it needs initVar to have run first; otherwise
        // both indices are still 0.
        mViewModel.requestMatching(girlConstellationIndex,boyConstellationIndex)
    }
}
