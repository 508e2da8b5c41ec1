/*
 * Shows a share image and lets the user share it, save it or leave the screen. Button clicks go to
 * ShareViewModel, which builds the output from the loaded bitmap plus a drawing of the bottom bar
 * rlBottom. The image view is filled only by the observer set up in initDataObserver, so the
 * picture appears once loadData has asked the view model to load it.
 */
package com.jallenia.calendar.share

import android.view.View
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.R
import com.jallenia.calendar.databinding.ActivityShareBinding
import com.gyf.immersionbar.ImmersionBar

class ShareActivity : AdBaseActivity<ShareViewModel, ActivityShareBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_share

    override fun initDataObserver() {
        // A null or recycled bitmap is skipped, so the view keeps whatever it showed before.
        mViewModel.getShareBitmap().observe(this) { bitmap ->
            if (bitmap != null && !bitmap.isRecycled) {
                mDataBinding.ivShare.setImageBitmap(bitmap)
            }
        }
    }

    override fun initView() {
        //状态栏
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
        //分享按钮
        mDataBinding.btnShare.setOnClickListener {
            onShareClick(it)
        }
        //保存按钮
        mDataBinding.btnSave.setOnClickListener {
            onSaveClick(it)
        }
        //返回键
        mDataBinding.btnBack.setOnClickListener {
            onBackClick(it)
        }

    }

    override fun loadData() {
        // 加载分享图片
        mViewModel.loadShareBitmap()
    }

    /**
     * 返回键
     */
    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * 分享按钮点击事件
     */
    private fun onShareClick(view: View) {
        // rlBottom is passed so that its current drawing is appended below the share image.
        mViewModel.shareImage(this@ShareActivity,mDataBinding.rlBottom)
    }

    /**
     * 保存按钮点击事件
     */
    private fun onSaveClick(view: View) {
        mViewModel.saveImage(this@ShareActivity,mDataBinding.rlBottom)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 释放资源
        com.jallenia.calendar.util.ResourceCleaner.release()
    }

}
