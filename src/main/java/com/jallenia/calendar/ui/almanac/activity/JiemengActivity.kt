/*
 * Lists dream-interpretation groups from the view model, topped by a hot-keyword group and an
 * entry of item type 2. initView shows a loading dialog and requests a feed ad without showing it.
 * When the ad loads, it is stored on whichever adapter is current. loadData asks the view model
 * for all groups, and the groups observer closes the dialog, builds a fresh adapter and binds it
 * to rvJiemeng. Tapping a group or keyword opens its own screen with the ids as extras.
 */
package com.jallenia.calendar.ui.almanac.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.jallenia.ad.listener.FeedAdListener
import com.jallenia.base.data.model.JiemengGroup
import com.jallenia.base.data.model.JiemengKeyword
import com.jallenia.base.util.LoadingUtils
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.R
import com.jallenia.calendar.ui.almanac.viewmodel.JiemengViewModel
import com.jallenia.calendar.databinding.ActivityJiemengBinding
import com.jallenia.calendar.util.Analytics
import com.jallenia.calendar.ui.almanac.adapter.JiemengGroupAdapter
import com.jallenia.calendar.ui.almanac.util.JiemengDataSource

class JiemengActivity : AdBaseActivity<JiemengViewModel, ActivityJiemengBinding>() {

    /**
     * Starts with a null list so that an ad loaded before the groups arrive has an adapter to be
     * stored on.
     */
    private var adapter = JiemengGroupAdapter(null)
    override fun getLayoutId() =R.layout.activity_jiemeng

    private fun onGroupsLoaded(activity: JiemengActivity, list: MutableList<JiemengGroup>) {
        LoadingUtils.closeDialog()
        // Every load replaces the adapter, so the ad already held by the old adapter is carried
        // over to keep it.
        activity.adapter = JiemengGroupAdapter(list).also { it.adFeed = activity.adapter.adFeed }
        list.add(0, JiemengGroup().apply {
            name = "热门解梦"
            keywordList= JiemengDataSource.hotKeywords()
        })
        list.add(1, JiemengGroup().apply {
            itemType = 2
        })
        // After the two inserts, this keeps indices 2 through 13: the first twelve groups from the
        // observed list.
        val subList = list.subList(2, 14)
        activity.adapter.setData(subList)
        activity.adapter.setOnGroupListener(object : JiemengGroupAdapter.OnGroupListener {
            override fun onGroupClick(item: JiemengGroup) {
                val intent = Intent(activity, JiemengGroupActivity::class.java)
                // The receiving screen reads this id and name from these extra keys.
                intent.putExtra("jiemengGroupId", item.id)
                intent.putExtra("jiemengGroupName", item.name)
                activity.startActivity(intent)
            }

            override fun onKeywordClick(item: JiemengKeyword) {
                Analytics.onEvent("calendar_olive_dream")
                val intent = Intent(activity, JiemengDetailActivity::class.java)
                intent.putExtra("jiemengId", item.id)
                activity.startActivity(intent)
            }

        })
        activity.mDataBinding.rvJiemeng.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = activity.adapter

        }
    }


    private fun onSearchClick(activity: JiemengActivity, view: View) {
        activity.startActivity(Intent(activity,JiemengSearchActivity::class.java))
    }

    private fun onBackClick(activity: JiemengActivity, view: View) {
        activity.finish()
    }

    private fun getAdapter(activity: JiemengActivity): JiemengGroupAdapter {
        return activity.adapter
    }

    private fun bindClickListeners() {
        val binding = mDataBinding
        val activity = this
        binding.llSearch.setOnClickListener { v -> onSearchClick(activity, v) }
        binding.ivBack.setOnClickListener { v -> onBackClick(activity, v) }
    }

    override fun initDataObserver() {
        mViewModel.groups.observe(this){
            onGroupsLoaded(this,it.toMutableList())

        }
    }

    override fun initView() {
        Analytics.onEvent("jiemeng_activity")
        LoadingUtils.showLoadingDialog(this)

        showFeedAd(this,null,object :FeedAdListener{
            override fun onSingleLoaded(ad: GMNativeAd) {
                // getAdapter is called when the ad arrives, not when it is requested, so the ad
                // reaches the adapter current at that moment.
                getAdapter(this@JiemengActivity).adFeed = ad
                // Rebinds all rows so that the ad-bearing item can draw the ad that has just
                // arrived.
                getAdapter(this@JiemengActivity).notifyDataSetChanged()
            }
        },autoShow = false)

        bindClickListeners()
    }

    override fun loadData() {
        mViewModel.jiemengGroupGetAll()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Frees the ad held by the current adapter; the dialog is closed too in case no groups
        // ever arrived.
        adapter.clearAd()
        LoadingUtils.closeDialog()
    }
}
