/*
 * Signature editor: a non-empty field triggers IndividualityViewModel's commit, and any value the
 * view model then publishes shows a save toast and closes the screen.
 */
package com.jallenia.calendar.ui.my.activity

import android.view.View
import com.jallenia.base.util.ToastUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.R
import com.jallenia.calendar.databinding.ActivityIndividualityBinding
import com.jallenia.calendar.ui.my.viewmodel.IndividualityViewModel

/**
 * 个性签名
 */
class IndividualityActivity : AdBaseActivity<IndividualityViewModel, ActivityIndividualityBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_individuality

    override fun getStatusBarView(): View = mDataBinding.vStatusBar

    override fun initDataObserver() {
        // The emitted value is not inspected, so any published result closes the screen, not only
        // a success flag.
        mViewModel.resultTextLiveData.observe(this) {
            ToastUtil.showShort("保存成功")
            onBackPressed()
        }
    }

    override fun initView() {
        mDataBinding.btnBack.setOnClickListener { onBackPressed() }
        mDataBinding.btnSave.setOnClickListener {
            // The text is not trimmed, so a field of spaces passes the empty check.
            val content = mDataBinding.etContent.text?.toString() ?: ""
            if (content.isEmpty()) {
                ToastUtil.showShort("请输入个性签名")
            } else {
                mViewModel.doCommitContent(this)
            }
        }
    }
}
