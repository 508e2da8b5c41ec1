/*
 * Feedback form: the trimmed text goes to FeedbackViewModel, and a true commit result shows a
 * toast and closes the screen.
 */
package com.jallenia.calendar.ui.my.activity

import android.view.View
import com.jallenia.base.util.ToastUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.R
import com.jallenia.calendar.databinding.ActivityFeedbackBinding
import com.jallenia.calendar.ui.my.viewmodel.FeedbackViewModel

/**
 * 建议反馈
 */
class FeedbackActivity : AdBaseActivity<FeedbackViewModel, ActivityFeedbackBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_feedback

    override fun getStatusBarView(): View = mDataBinding.vStatusBar

    override fun initDataObserver() {
        // A failed commit keeps the text on screen; the view model has shown why.
        mViewModel.commitResultLiveData.observe(this) {
            if (it) {
                ToastUtil.showShort("提交成功")
                onBackPressed()
            }
        }
    }

    override fun initView() {
        mDataBinding.ivBack.setOnClickListener { onBackPressed() }
        mDataBinding.tvCommit.setOnClickListener {
            // Trimming makes text of only spaces or line breaks count as empty, so it is refused
            // with a toast and never sent; the view model receives the trimmed text.
            val content = mDataBinding.etContent.text?.toString()?.trim() ?: ""
            if (content.isEmpty()) {
                ToastUtil.showShort("请输入反馈内容")
            } else {
                mViewModel.doCommitContent(content)
            }
        }
    }
}
