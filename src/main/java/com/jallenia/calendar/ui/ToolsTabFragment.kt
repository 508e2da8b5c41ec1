/*
 * A tab of tool entries that each open another screen, plus a feed ad slot. initView wires the
 * clicks. Non-members get isReward (or isAlreadyReward) 1 and members get 0, read from
 * ProjectConfig at click time. The hosting MainActivity binds the ad into adContainer on lazy
 * load, and again when an AdSwitchEvent turns ads on; an event that turns them off clears the
 * container. regEvent returning true subscribes the fragment to those events.
 */
package com.jallenia.calendar.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.LogUtil
import com.jallenia.base.config.ProjectConfig
import com.jallenia.calendar.R
import com.jallenia.calendar.base.AdBaseLazyFragment
import com.jallenia.calendar.databinding.FragmentToolsTabBinding
import com.jallenia.calendar.event.AdSwitchEvent
import com.jallenia.calendar.ui.calendar.activity.TodayInHistoryActivity
import com.jallenia.calendar.ui.main.MainActivity
import com.jallenia.calendar.util.onClick
import com.jallenia.tools.activity.BirthdayPersonActivity
import com.jallenia.tools.activity.DataCountActivity
import com.jallenia.tools.activity.SaccadeActivity
import com.jallenia.tools.activity.ZodiacMatchActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ToolsTabFragment : AdBaseLazyFragment<BaseViewModel<*>, FragmentToolsTabBinding>() {
    companion object {
        fun newInstance(): ToolsTabFragment {
            // The argument bundle is left empty.
            val args = Bundle()
            val fragment = ToolsTabFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_tools_tab

    override fun initView() {
        mDataBinding.flToolsLsjt.onClick {
            startActivity(
                Intent(
                    requireActivity(),
                    TodayInHistoryActivity::class.java
                )
            )
        }
        mDataBinding.flToolsJq.onClick {
            //节气
            WidgetFragmentActivity.startActivity(requireActivity(), 1)
        }
        mDataBinding.flToolsJr.onClick {
            //节日
            WidgetFragmentActivity.startActivity(requireActivity(), 0)
        }
        //生日
        mDataBinding.tvToolsSrxg.onClick {
            // Member status is read on every click, so a change takes effect without rebuilding
            // the view.
            BirthdayPersonActivity.start(requireActivity(), isReward = if (ProjectConfig.getConfig().isNotMember) 1 else 0)
        }
        //眼跳测试
        mDataBinding.tvToolsYtcx.onClick {
            SaccadeActivity.start(requireActivity(), isReward = if (ProjectConfig.getConfig().isNotMember) 1 else 0)
        }
        //属相匹配
        mDataBinding.tvToolsSxpd.onClick {
            ZodiacMatchActivity.start(requireActivity(), isReward = if (ProjectConfig.getConfig().isNotMember) 1 else 0)
        }
        //日期计算
        mDataBinding.tvToolsRqjs.onClick {
            DataCountActivity.start(
                requireActivity(),
                isAlreadyReward = if (ProjectConfig.getConfig().isNotMember) 1 else 0
            )
        }
    }

    override fun initDataObserver() {

    }

    override fun lazyLoadData() {
        // Members get no ad on the first load.
        if (ProjectConfig.getConfig().isNotMember) {
            loadFeedAd()
        }
    }

    override fun regEvent(): Boolean {
        return true
    }

    private fun loadFeedAd() {
        // Binds only if the container is empty or hidden, so repeated loads don't stack a second
        // ad. For example, after a disable event has removed the views, childCount is 0 and the ad
        // is bound again.
        if (mDataBinding.adContainer.childCount <= 0 || mDataBinding.adContainer.visibility == View.GONE) {
            (requireActivity() as MainActivity).bindAdView(
                mDataBinding.adContainer
            )
            mDataBinding.adContainer.visibility = View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSwitchEvent(event: AdSwitchEvent) {
        LogUtil.d("xyz-------event")
        if (event.isEnabled) {
            loadFeedAd()
        } else {
            LogUtil.d("xyz-------remove-feed")
            // Only the child views are removed, and the container's visibility stays as it was.
            mDataBinding.adContainer.removeAllViews()
        }
    }
}
