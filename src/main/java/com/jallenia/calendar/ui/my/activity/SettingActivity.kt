/*
 * Builds the settings screen from a list of entries supplied by SettingViewModel, plus the app
 * version and channel. Logout and account-cancel buttons appear only for a logged-in user. Entry
 * taps are routed by the entry's type to a web page, the feedback screen or a customer-service
 * dialog. Logout and account cancellation each pass through a non-cancelable confirmation dialog
 * before calling the view model. A true loginResult from the view model sends the user to
 * MainActivity.
 */
package com.jallenia.calendar.ui.my.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allen.library.shape.ShapeButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jallenia.base.config.AppInfo
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.ToastUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.R
import com.jallenia.calendar.ui.main.MainActivity
import com.jallenia.calendar.ui.my.adapter.SettingModel
import com.jallenia.calendar.ui.my.viewmodel.SettingViewModel
import com.jallenia.calendar.ui.web.WebViewActivity
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.jallenia.calendar.databinding.ActivitySettingBinding
import com.jallenia.calendar.util.DensityUtil
import com.jallenia.calendar.weight.DividerDecoration
import com.jallenia.calendar.ui.my.adapter.SettingAdapter
import com.jallenia.calendar.util.UtilClipboard
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

@SuppressLint("SetTextI18n")
class SettingActivity : AdBaseActivity<SettingViewModel, ActivitySettingBinding>() {

    private val settingAdapter by lazy { SettingAdapter() }

    private fun updateList(list: List<SettingModel>?) {
        settingAdapter.setList(list)
    }

    /**
     * Called for each loginResult value: false is ignored, and true opens MainActivity without
     * finishing this screen.
     */
    private fun onLogoutResult(bool: Boolean) {
        if (bool)
            startActivity(Intent(asBase(), MainActivity::class.java))
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    /**
     * setCancelable(false) and setCanceledOnTouchOutside(false) together mean the dialog closes
     * only through one of its two actions.
     */
    private fun onLogoutClick(view: View) {
        QMUIDialog
            .MessageDialogBuilder(this)
            .setMessage("是否确定退出账号?")
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .addAction(
                QMUIDialogAction(
                    "取消"
                ) { wx, i -> dismissLogoutDialog(wx, i) }
            )
            .addAction(
                QMUIDialogAction(
                    "确认"
                ) { wx, i -> confirmLogout(wx, i) }
            ).show()
    }

    private fun confirmLogout(wx: QMUIDialog, i: Int) {
        wx.dismiss()
        mViewModel.doLoginOut()
    }

    private fun dismissLogoutDialog(wx: QMUIDialog, i: Int) {
        wx.dismiss()
    }

    /**
     * Supplies the divider size for each index DividerDecoration passes in. Indexes 0 and 1 get 0
     * and every later one gets 5dp; for example, index 2 returns dp2px(5).
     */
    private fun getItemOffset(i: Int, view: RecyclerView): Int {
        return if (listOf(0, 1).contains(i))
            0
        else
            DensityUtil.dp2px(5)
    }

    private fun onSettingItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val settingModel = settingAdapter.data.getOrNull(i)
        if (settingModel != null)
            // Types 0 and 1 open web pages, 2 opens feedback and 4 shows the QQ service dialog;
            // any other type, such as 3, does nothing.
            when (settingModel.type) {
                0 -> openWebPage("https://dashboard.example/policy?appId=YOUR_APP_ID&aliasCode=")
                1 -> openWebPage("https://dashboard.example/service?appId=YOUR_APP_ID&aliasCode=")
                2 -> startActivity(Intent(this, FeedbackActivity::class.java))
                4 -> {
                    // The dialog is created but not shown until the end, so its views can be
                    // looked up and wired first. The lookups use safe calls, so a view that is not
                    // found is simply skipped.
                    val wx = QMUIDialog
                    .CustomDialogBuilder(this)
                    .setLayout(R.layout.custom_dialog_sevice)
                    .setSkinManager(
                        QMUISkinManager.defaultInstance(this)
                    )
                    .create()
                    val viewById =  wx.findViewById<AppCompatTextView>(R.id.wx_number)
                    val wxBtn = wx.findViewById<ShapeButton>(R.id.wx_btn)
                    wxBtn?.setOnClickListener { v->
                        openQqChat(wx, "123456789",v)
                    }

                    viewById?.text = "官方客服QQ：123456789"
                    wx.show()}
            }
    }

    /**
     * Dismisses the dialog and copies the number to the clipboard before trying to launch QQ, so
     * the number stays copied even when the launch fails. If no app handles the mqqwpa link,
     * startActivity throws ActivityNotFoundException and the catch shows a toast instead of
     * crashing.
     */
    private fun openQqChat(wx:QMUIDialog,qq: String,v:View) {
        wx.dismiss()
        try {
            UtilClipboard.copy(this,qq)
            val url =
                "mqqwpa://im/chat?chat_type=wpa&uin=$qq"
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(url)
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.showShort("请检查是否安装QQ")
        }
    }

    private fun onCancelAccountClick(view: View) {
        QMUIDialog
            .MessageDialogBuilder(this)
            .setMessage("账号注销后，您的账户信息将被删除，请谨慎操作！！！确认注销？")
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .addAction(
                QMUIDialogAction(
                    "取消"
                ) { wx, i -> dismissCancelDialog(wx, i) }
            )
            .addAction(
                QMUIDialogAction(
                    "注销"
                ) { wx, i -> confirmCancelAccount(wx, i) }
            ).show()
    }

    private fun dismissCancelDialog(wx: QMUIDialog, i: Int) {
        wx.dismiss()
    }

    private fun confirmCancelAccount(wx: QMUIDialog, i: Int) {
        wx.dismiss()
        mViewModel.cancelLogin()
    }

    fun openWebPage(webUrl: String) {
        val intent = Intent(
            this@SettingActivity, WebViewActivity::class.java
        )
        intent.putExtra("url", webUrl)
        startActivity(intent)
    }

    override fun initDataObserver() {
        mViewModel.items.observe(this, this::updateList)

        mViewModel.loginResult.observe(this, this::onLogoutResult)
    }

    override fun initView() {
        // The buttons are only ever made visible here, never hidden, so for a logged-out user they
        // keep whatever visibility the layout declares.
        if (UserInfoManager.isLogin()) {
            mDataBinding.logoutButton.visibility = View.VISIBLE
            mDataBinding.cancelAccountButton.visibility = View.VISIBLE
        }

        mDataBinding.versionText.run {
            // Joins the label, AppInfo.version, a space and AppInfo.channel; the class-level
            // SetTextI18n suppression covers this concatenation.
            text = "版本号" + AppInfo.version + " " + AppInfo.channel
        }

        mDataBinding.backBtn.run {
            setOnClickListener(this@SettingActivity::onBackClick)
        }

        mDataBinding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@SettingActivity)

            addItemDecoration(
                DividerDecoration.Builder(this@SettingActivity)
                    .sizeProvider(this@SettingActivity::getItemOffset)
                    .color(0).build()
            )

            adapter = settingAdapter
        }

        settingAdapter.setOnItemClickListener(this::onSettingItemClick)

        mDataBinding.cancelAccountButton.run {
            setOnClickListener(this@SettingActivity::onCancelAccountClick)
        }

        mDataBinding.logoutButton.run {
            setOnClickListener(this@SettingActivity::onLogoutClick)
        }
    }

    override fun loadData() {
        super.loadData()

        // Passes the activity itself to doGetItemList; the resulting entries come back only
        // through the items observer.
        mViewModel.doGetItemList(this)
    }

    override fun onDestroy() {
        // Detaching the adapter before super.onDestroy lets the RecyclerView release its view
        // holders and the adapter's link to it while the binding is still reachable.
        mDataBinding.recyclerView.adapter = null

        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun getStatusBarView(): View? {
        return mDataBinding.vStatusBar
    }
}
