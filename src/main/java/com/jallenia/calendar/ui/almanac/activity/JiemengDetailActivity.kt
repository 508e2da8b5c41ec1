/*
 * Shows one dream-interpretation entry, with the text hidden until an ad unlock that is remembered
 * per user, entry and day. loadData builds the cache key and asks the view model for the keyword
 * and the text. The keyword observer then reads the cached unlock flag into loadingLiveData and
 * requests the group. loadingLiveData also serves as the unlock state: true hides the lock and
 * shows the text, and outside the 梦的百科 group it also fetches similar keywords built from the
 * keyword's single characters. Tapping a similar keyword replaces jiemengId and reruns loadData,
 * so the whole flow repeats for that entry.
 */
package com.jallenia.calendar.ui.almanac.activity

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.jallenia.base.data.model.JiemengKeyword
import com.jallenia.base.manager.LoginManager
import com.jallenia.base.util.CacheUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.R
import com.jallenia.calendar.ui.almanac.viewmodel.JiemengDetailViewModel
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.jallenia.calendar.databinding.ActivityJiemengDetailBinding
import com.jallenia.calendar.util.DateConverter
import com.jallenia.calendar.ui.almanac.adapter.JiemengKeywordAdapter

class JiemengDetailActivity: AdBaseActivity<JiemengDetailViewModel, ActivityJiemengDetailBinding>() {

    /**
     * Zero means no id came with the intent, and loadData then does nothing.
     */
    private var jiemengId = 0
    private var keyword = ""
    private var groupName = ""
    // 解锁状态缓存键：用户、条目与日期
    private var unlockKey: String = "jiemengLockStatus:"


    override fun initVar() {
        if (intent != null) {
            jiemengId = intent.getIntExtra("jiemengId", 0)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_jiemeng_detail
    }

    override fun initView() {
        initClickListeners()
    }

    private fun initClickListeners() {
        mDataBinding.tvUnlock.setOnClickListener {
            // The first callback posts true, which the loadingLiveData observer treats as unlocked
            // and caches; the second posts false, which keeps the lock shown.
            showUnlockAd({
                mViewModel.loadingLiveData.postValue(true)
            } , {
               mViewModel.loadingLiveData.postValue(false)
            })
        }
        mDataBinding.ivBack.setOnClickListener {
            finish()
        }
        mDataBinding.tvBack.setOnClickListener {
            finish()
        }
    }

    override fun loadData() {
        if (jiemengId != 0) {
            // Rebuilt on every load so a tapped similar keyword or a new day gets its own key; for
            // example, user 5 and entry 12 give jiemengLockStatus:5:12: followed by the current
            // date.
            unlockKey = "jiemengLockStatus:${LoginManager.userId}:$jiemengId:${DateConverter.currentDate()}"
            mViewModel.findKeywordById(jiemengId)
            mViewModel.jiemengDetail(jiemengId)
        }
    }

    // 按单字拆分关键词查询相似词
    private fun getAlikeKeyword() {
        // split("") gives an empty string at each end plus one string per character; blanks are
        // dropped and repeats removed, so 蛇咬蛇 becomes [蛇, 咬].
        val keywords = keyword.split("").filter { it.isNotBlank() }.distinct()
        lifecycleScope.launch {
            mViewModel.getAlikeKeyword(keywords)
        }
    }

    override fun initDataObserver() {
        // The preview keeps only the first 30 characters, so a 45-character text shows characters
        // 0 to 29, while tvDetail always gets the full text.
        mViewModel.detailLiveData.observe(this) { item ->
            if (item.text.length > 30) mDataBinding.tvPreview.text = item.text.substring(0, 30)
            else mDataBinding.tvPreview.text = item.text
            mDataBinding.tvDetail.text = item.text
        }
        mViewModel.keywordLiveData.observe(this) { item ->
            keyword = item.keyword.toString()
            mDataBinding.tvKeyword.text = keyword
            mDataBinding.tvQuestion.text = "梦见“${keyword}”意味着什么？会是不好的预兆吗？"
            // This is read here, after loadData has set unlockKey for the current entry; a key
            // that is missing counts as locked.
            val isUnlock = CacheUtil.getSharedPreferencesBoolean(unlockKey, false)
            mViewModel.loadingLiveData.value = isUnlock
            // Without a group id no group is fetched, and groupName keeps its previous value.
            val groupId = item.groupId ?: return@observe
            mViewModel.findGroupById(groupId.toInt())
        }
        mViewModel.groupLiveData.observe(this) { group ->
            this.groupName = group.name.toString()
            // An unlock read from the cache showed the similar keywords before the group was known.
            if (groupName == "梦的百科") mDataBinding.alikeKeywordLayout.visibility = View.GONE
        }
        mViewModel.loadingLiveData.observe(this) {
            if (it) {
                // An unlock read from the cache is written back as true, so the stored value stays
                // the same.
                CacheUtil.updateSharedPreferencesBoolean(unlockKey, true)
                mDataBinding.lockLayout.visibility = View.GONE
                mDataBinding.detailLayout.visibility = View.VISIBLE
                if (groupName != "梦的百科") {
                    mDataBinding.alikeKeywordLayout.visibility = View.VISIBLE
                    getAlikeKeyword()
                }
            } else {
                mDataBinding.lockLayout.visibility = View.VISIBLE
                mDataBinding.detailLayout.visibility = View.GONE
                mDataBinding.alikeKeywordLayout.visibility = View.GONE
            }
        }
        mViewModel.alikeKeywordsLiveData.observe(this) {
            // An empty result keeps whatever adapter was set before.
            if (it.size <= 0) return@observe
            val adapter = JiemengKeywordAdapter(it.toMutableList())
            adapter.setOnKeywordClickListener(object : JiemengKeywordAdapter.OnKeywordClickListener {
                override fun onKeywordClick(item: JiemengKeyword) {
                    // Setting jiemengId before loadData makes the key, keyword, text and unlock
                    // check all refer to the tapped entry.
                    jiemengId = item.id
                    loadData()
                }
            })
            mDataBinding.rvAlikeKeyword.layoutManager = GridLayoutManager(this, 2)
            mDataBinding.rvAlikeKeyword.adapter = adapter
        }
    }

}
