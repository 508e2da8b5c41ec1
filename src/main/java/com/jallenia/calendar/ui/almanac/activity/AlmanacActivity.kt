/*
 * Shows the almanac for a date and keyword passed in the launching intent, as two linked lists.
 * rvList shows the titled entries held by titleAdapter; rvContent is a catalog of tag strings held
 * by contentAdapter. The view model publishes tags and contents through LiveData, and each update
 * refills its adapter. Scrolling rvList highlights the catalog tag that matches the first visible
 * title, while tapping a tag smooth-scrolls rvList to the first title containing it. The catalog
 * slides in when rvList starts scrolling and slides out 2 seconds after it goes idle.
 */
package com.jallenia.calendar.ui.almanac.activity

import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.R
import com.jallenia.calendar.ui.almanac.model.AlmanacMultiContentModel
import com.jallenia.calendar.ui.almanac.viewmodel.AlmanacViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.jallenia.calendar.databinding.ActivityAlmanacBinding
import com.jallenia.calendar.ui.almanac.adapter.AlmanacSubTitleAdapter
import com.jallenia.calendar.ui.almanac.adapter.AlmanacContentAdapter
import com.jallenia.calendar.util.DensityUtil
import com.jallenia.calendar.weight.SpaceItemDecoration

class AlmanacActivity : AdBaseActivity<AlmanacViewModel, ActivityAlmanacBinding>() {
    /**
     * Created in initView and reused for every catalog tap, so onContentItemClick must not run
     * before initView.
     */
    private lateinit var smoothScroller: LinearSmoothScroller
    private val contentAdapter = AlmanacSubTitleAdapter()
    private val titleAdapter = AlmanacContentAdapter()
    /**
     * Assigned in initVar and read by scrollToKeyword, so that read has to come after initVar.
     */
    private lateinit var keywords: String
    override fun getLayoutId() = R.layout.activity_almanac

    override fun isFitsSystemWindows() = false

    override fun getStatusBarView() = mDataBinding.vStatusBar


    private fun getBinding(activity: AlmanacActivity): ActivityAlmanacBinding {
        return activity.mDataBinding
    }

    private fun getSlideOutAnimation(activity: AlmanacActivity): Animation {
        return activity.createSlideOutAnimation()
    }

    private fun getContentAdapter(activity: AlmanacActivity): AlmanacSubTitleAdapter {
        return activity.contentAdapter
    }

    private fun onTitlesLoaded(activity: AlmanacActivity, list: List<AlmanacMultiContentModel>) {
        activity.titleAdapter.setList(list)
        // Posted so the initial jump runs after rvList has laid out the new list, not against the
        // old or empty one.
        getBinding(activity).rvList.post { scrollToKeyword(activity) }
    }

    private fun scrollToKeyword(activity: AlmanacActivity) {
        // An empty keywords string matches every title, because contains("") is true, so it picks
        // position 0 whenever the list is non-empty.
        val targetPosition = titleAdapter.data.indexOfFirst { it.title.contains(keywords) }
        if (targetPosition > -1) {
            contentAdapter.setSelectedPosition(catalogPosition(targetPosition))
            (titleAdapter.recyclerView.layoutManager as? LinearLayoutManager)
                ?.scrollToPositionWithOffset(targetPosition, 0)
        }
    }

    /**
     * The catalog item of a title: the tag found earliest in it (凶神宜忌 is 凶神), -1 for a title
     * without a tag (今日胎神). The lists differ in length, so the indices do not match.
     */
    private fun catalogPosition(titlePosition: Int): Int {
        val title = titleAdapter.data.getOrNull(titlePosition)?.title ?: return -1
        // Keeps each tag that occurs in the title and takes the one that starts earliest. When two
        // tags start at the same index, minByOrNull keeps the first, so the tag earlier in the
        // catalog wins.
        return contentAdapter.data.withIndex().filter { title.contains(it.value) }
            .minByOrNull { title.indexOf(it.value) }?.index ?: -1
    }

    private fun onContentLoaded(activity: AlmanacActivity, list: List<String>) {
        activity.contentAdapter.setList(list)
    }

    private fun onBackClick(activity: AlmanacActivity, view: View) {
        activity.onBackPressed()
    }

    private fun onContentItemClick(activity: AlmanacActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Ignores a click position that has no data behind it.
        val item = activity.contentAdapter.data.getOrNull(position) ?: return
        val targetPosition = activity.titleAdapter.data.indexOfFirst { it.title.contains(item) }
        if (targetPosition > -1) {
            // Scrolling is skipped when rvList has no LinearLayoutManager.
            val layoutManager = activity.titleAdapter.recyclerView.layoutManager as? LinearLayoutManager ?: return
            // With SNAP_TO_START the matching title ends at the top of rvList rather than just
            // coming into view.
            activity.smoothScroller.targetPosition = targetPosition
            layoutManager.startSmoothScroll(activity.smoothScroller)
        }
    }

    private fun getSlideInAnimation(activity: AlmanacActivity): Animation {
        return activity.createSlideInAnimation()
    }

    private fun createSlideInAnimation(): Animation {
        // Starts one full view width to the right and moves to its resting place over 600 ms at
        // constant speed.
        return TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
        ).apply {
            interpolator = LinearInterpolator()
            duration = 600
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    // Makes the view visible as the slide begins, so it is not hidden while it
                    // moves in.
                    mDataBinding.rvContent.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation?) {
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        }
    }

    private fun createSlideOutAnimation(): Animation {
        // Mirror of the slide-in: it moves from rest to one full width to the right, and the view
        // is hidden only when the slide ends.
        return TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
        ).apply {
            interpolator = LinearInterpolator()
            duration = 600
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    mDataBinding.rvContent.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        }
    }

    override fun initDataObserver() {
        mViewModel.tags.observe(this) { content ->
            onContentLoaded(this, content)
        }
        mViewModel.contents.observe(this) { content ->
            onTitlesLoaded(this, content)
        }
    }

    override fun initVar() {
        super.initVar()
        // Missing extras fall back to a timestamp of 0 and an empty keyword.
        val timestamp = intent.extras?.getLong("timestamp", 0L) ?: 0L
        keywords = intent.extras?.getString("keywords", "") ?: ""
        mViewModel.setKeywordsAndDate(timestamp, keywords)
    }

    override fun initView() {
        // Overrides vertical snapping so that each smooth scroll aligns the target item with the
        // top edge of the list.
        smoothScroller = object :LinearSmoothScroller(this) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }
        mDataBinding.apply {
            ivBack.setOnClickListener { view ->
                onBackClick(this@AlmanacActivity, view)
            }
            //内容区
            rvContent.apply {
                layoutManager = LinearLayoutManager(this@AlmanacActivity)
                addItemDecoration(
                    SpaceItemDecoration.Builder(this@AlmanacActivity)
                        .setSize(DensityUtil.dp2px(6))
                        .setColor(0)
                        .showLastDivider()
                        .build()
                )
                adapter = contentAdapter
            }
            contentAdapter.setOnItemClickListener { adapter, view, position ->
                onContentItemClick(this@AlmanacActivity, adapter, view, position)
            }

            //列表区
            rvList.apply {
                layoutManager = LinearLayoutManager(this@AlmanacActivity)
                addItemDecoration(
                    SpaceItemDecoration.Builder(this@AlmanacActivity)
                        .setSize(DensityUtil.dp2px(8))
                        .setColor(0)
                        .showLastDivider()
                        .build()
                )
                // Keeps up to 12 off-screen item views ready, so scrolling back over recent
                // entries does not rebind them.
                setItemViewCacheSize(12)
                adapter = titleAdapter
                addOnScrollListener(object:RecyclerView.OnScrollListener(){

                    // Holds the pending slide-out, so a new scroll can cancel it before its 2
                    // seconds have passed.
                    var job: Job?=null
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // 停止滚动2秒后收起目录，滚动时展开
                        if(newState==RecyclerView.SCROLL_STATE_IDLE){
                            // The job runs on lifecycleScope, so it is cancelled along with the
                            // activity and cannot animate a destroyed view.
                            job =  lifecycleScope.launch{
                                delay(2000)
                                rvContent.startAnimation(getSlideOutAnimation(this@AlmanacActivity))
                            }
                        }else{
                            job?.cancel()
                            // Starts the slide-in only if the catalog is hidden. Repeated scroll
                            // states therefore do not restart the animation.
                            if (rvContent.visibility != View.VISIBLE) {
                                rvContent.visibility = View.VISIBLE
                                rvContent.startAnimation(getSlideInAnimation(this@AlmanacActivity))
                            }
                        }
                    }

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        (recyclerView.layoutManager as? LinearLayoutManager?)?.let { layoutManager ->
                            layoutManager.findFirstVisibleItemPosition().takeIf { it > -1 }?.let {
                                // Titles without a tag give -1 here, and that value is passed on
                                // to setSelectedPosition as it is.
                                getContentAdapter(this@AlmanacActivity).setSelectedPosition(catalogPosition(it))
                            }
                        }
                    }

                })
            }

        }
    }

    override fun loadData() {
        super.loadData()
        //加载数据黄历
        mViewModel.doGetAlmanac()
    }

    override fun onDestroy() {
        // Stops the animations and scroll listeners and drops both adapters before
        // super.onDestroy. A pending listener callback then finds nothing to act on.
        mDataBinding.apply {
            rvContent.apply {
                clearAnimation()
                adapter  = null
            }
            rvList.apply {
                clearOnScrollListeners()
                adapter = null
            }
        }
        super.onDestroy()
    }
}
