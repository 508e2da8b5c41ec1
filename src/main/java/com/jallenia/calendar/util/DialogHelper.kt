/*
 * Builds and shows the app's modal dialogs: a login prompt, a permission notice, an agreement
 * consent, a position picker, a confirmation, an ad-reward dialog and gold-reward dialogs. Most
 * functions create a Dialog, inflate or bind its layout, and attach listeners that run a caller
 * callback and then dismiss or only dismiss. They then block back-press and outside-touch
 * cancelling, show the dialog and return it. The permission and agreement dialogs open each other.
 * The reward dialogs load a feed ad through AdBaseActivity.showFeedAd, and the gold dialogs share
 * one builder whose Timer-driven CountdownTask updates a countdown on the UI thread each second.
 */
package com.jallenia.calendar.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.ad.R
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.ReceiveGoldData
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.ui.web.WebViewActivity
import me.gujun.android.span.span
import java.util.Timer
import java.util.TimerTask
import com.jallenia.calendar.databinding.DialogYinsiNewBinding
import com.jallenia.calendar.databinding.PermissionTipsBinding
import com.jallenia.calendar.ui.calendar.adapter.ConstellationSelectAdapter
import com.jallenia.calendar.weight.SpaceDecorationBuilder
import com.jallenia.base.extension.toColor

/**
 * Has no fields, so every call builds a fresh dialog, and callers must keep the returned Dialog if
 * they need to dismiss it later.
 */
object DialogHelper {

    /**
     * 显示确认登录弹框
     *
     * @param context Context
     * @return Dialog 弹框对象
     */
    fun showLoginFailDialog(
        context: Context,
        onLogin: () -> Unit,
    ): Dialog {
        val dialog = Dialog(context, R.style.Sheet_Dialog)
        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_login_fail, null)
        // All three controls run the same onLogin callback and then dismiss, so the caller cannot
        // tell which one was tapped.
        val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)
        val tvNotNow = view.findViewById<TextView>(R.id.tv_not_now)
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)

        //设置点击事件
        tvConfirm.clickNoRepeat {
            onLogin()
            dialog.dismiss()
        }

        tvNotNow.clickNoRepeat {
            onLogin()
            dialog.dismiss()
        }

        ivClose.clickNoRepeat {
            onLogin()
            dialog.dismiss()
        }

        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        // With back-press and outside-touch cancelling off, only the three controls can close this
        // dialog; the other dialogs here follow the same rule.
        dialog.setCancelable(false)
        dialog.show()

        return dialog
    }

    /**
     * 权限弹框
     */
    fun showPermissionDialog(
        activity: AdBaseActivity<*, *>,
        onAllowClick: () -> Unit,
    ): Dialog {
        val dialog = Dialog(activity, R.style.Sheet_Dialog)
        val mBinding = PermissionTipsBinding.inflate(activity.layoutInflater)

        mBinding.apply {
            allowButton.setOnClickListener {
                onAllowClick()
                dialog.dismiss()
            }
            disagreeButton.setOnClickListener {
                // Declining opens the agreement dialog with byPermissionRequest = false, whose
                // exit button finishes the activity instead of returning here; onAllowClick is
                // forwarded so that agreeing there still runs it.
                showNewAgreementDialog(activity, false, onAllowClick)

                dialog.dismiss()
            }
        }

        dialog.setContentView(mBinding.root)
        // The window is resized once it is shown so that the dialog fills the screen in both
        // directions.
        dialog.setOnShowListener {
            //初始化对话框样式
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * 选择弹窗，点击条目后回调所选位置
     */
    fun showSelectPositionDialog(
        activity: Activity?,
        oldPos: Int,
        selectPosition: (Int) -> Unit,
    ): Dialog? {
        // Returns null without building anything when there is no activity or it is already
        // destroyed, so callers must handle a null result.
        activity ?: return null

        if (activity.isDestroyed) return null

        val dialog = Dialog(activity, R.style.Sheet_Dialog)
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_select_pos, null)

        val ivClose = dialogView.findViewById<ImageView>(R.id.iv_close)

        val recycle = dialogView.findViewById<RecyclerView>(R.id.recycler)
        // Two columns, with 8dp gaps that also apply on the outer edges and a divider color of 0.
        recycle.layoutManager = GridLayoutManager(activity, 2)
        recycle.addItemDecoration(
            SpaceDecorationBuilder.Builder(activity)
                .size(DensityUtil.dp2px(8))
                .color(0).includeEdge().build()
        )
        val dataList = ConstellationImageHelper.getImageList()
        // The item list comes from ConstellationImageHelper, and oldPos is handed to the adapter
        // together with it.
        val adapter = ConstellationSelectAdapter(R.layout.layout_recyclerview_item_select_pos, oldPos, dataList)
        // The position reported is the adapter index into dataList, and the dialog closes right
        // after the callback.
        adapter.setOnItemClickListener { _, _, position ->
            selectPosition(position)
            dialog.dismiss()
        }
        recycle.adapter = adapter

        dialog.setContentView(dialogView)

        // 关闭弹窗
        ivClose.setOnClickListener {
            dialog.dismiss()
        }

        dialog.setOnShowListener {
            //初始化对话框样式
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        return dialog
    }

    /**
     * 确认弹窗
     */
    fun showConfirmDialog(activity: Activity, onAllowClick: () -> Unit): Dialog {
        val dialog = Dialog(activity, R.style.Sheet_Dialog)
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_confirm, null)

        val dialogNo = dialogView.findViewById<TextView>(R.id.dialog_no)
        val dialogIvClose = dialogView.findViewById<ImageView>(R.id.iv_close)

        //确认
        dialogView.findViewById<TextView>(R.id.dialog_title).setOnClickListener {
            // The view with id dialog_title serves as the confirm control; only it runs
            // onAllowClick, while dialog_no and the close icon just dismiss.
            onAllowClick()
            dialog.dismiss()
        }
        //关闭
        dialogNo.setOnClickListener {
            dialog.dismiss()
        }
        dialogIvClose.setOnClickListener {
            dialog.dismiss()
        }

        dialog.setContentView(dialogView)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()

        return dialog
    }


    /**
     * 显示观看广告弹框
     *
     * @param activity Activity
     */
    fun showAdRewardDialog(activity: Activity, listener: ClickListener): Dialog {
        val dialog = Dialog(activity, R.style.Sheet_Dialog)
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_container, null)

        val tvOkCancel = dialogView.findViewById<TextView>(R.id.dialog_no)
        val ivClose = dialogView.findViewById<ImageView>(R.id.iv_close)
        val tvOk = dialogView.findViewById<TextView>(R.id.dialog_title)
        // The feed ad is loaded into ad_container; activity must be an AdBaseActivity, or the cast
        // below throws ClassCastException.
        val adContainer = dialogView.findViewById<LinearLayout>(R.id.ad_container)
        (activity as AdBaseActivity<*, *>).showFeedAd(activity,
            adContainer)

        // 延迟后显示确认按钮和关闭按钮
        val handler = Handler(Looper.getMainLooper())
        // Runs on the main looper 1500 ms after this call and makes the confirm text and close
        // icon visible.
        handler.postDelayed(Runnable {
            tvOk.visibility = View.VISIBLE
            ivClose.visibility = View.VISIBLE
        }, 1500)


        // Both the close icon and the confirm text report onRightClick; only dialog_no reports
        // onLeftClick.
        ivClose.setOnClickListener {
            listener.onRightClick()
            dialog.dismiss()
        }
        tvOk.setOnClickListener {
            listener.onRightClick()
            dialog.dismiss()
        }
        tvOkCancel.setOnClickListener {
            listener.onLeftClick()
            dialog.dismiss()
        }

        dialog.setContentView(dialogView)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    
    /**
     * 签署最新协议弹窗
     */
    fun showNewAgreementDialog(
        activity: AdBaseActivity<*, *>,
        byPermissionRequest: Boolean = true,
        onAllowClick: () -> Unit = {}
    ): Dialog =  Dialog(activity, R.style.Sheet_Dialog).apply {
        // Everything below runs inside apply on the new Dialog, so dismiss(), setContentView() and
        // show() refer to that dialog, and it is returned already showing.
        val mActivity = activity
        val mBinding  = DialogYinsiNewBinding.inflate(mActivity.layoutInflater)

        with(mBinding) {
            // The span builder joins plain text with two red clickable segments; each segment
            // opens WebViewActivity and passes its address under the extra key "url".
            contentText.text = span {
                span("感谢您选择鸿运万年历，我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读")
                span("《用户协议》") {
                    textColor = "#F30213".toColor()
                    onClick = {
                        mActivity.startActivity(Intent(mActivity, WebViewActivity::class.java).apply {
                            putExtra("url",
                                "https://dashboard.example/service?appId=YOUR_APP_ID&aliasCode=")
                        })
                    }
                }
                span("和")
                span("《隐私政策》") {
                    textColor = "#F30213".toColor()
                    onClick = {
                        mActivity.startActivity(Intent(mActivity, WebViewActivity::class.java).apply {
                            putExtra("url",
                                "https://dashboard.example/policy?appId=YOUR_APP_ID&aliasCode=")
                        })
                    }
                }
                span("内的所有条款。为了分析用户的使用习惯、改善用户体验和优化我们的产品与服务的性能，在您使用本产品过程中，我们需要在必要范围内向您申请获取设备权限。请您知悉，我们不会默认开启您设备的权限，仅在您主动确认开启的情况下，本产品才有可能通过，我们将申请并使如下权限：存储空间：提供节日节气黄历相关的数据服务位置信息：提供精准定位天气资讯推送服务。" +
                        "上述权限以及GPS等权限均不会默认或强制开启收集信息。如果您同意《用户协议》和《隐私政策》，请点击同意即表示阅读并同意全部条款。")
            }.build()

            // 点中《用户协议》《隐私政策》高亮文字超链接有效
            contentText.movementMethod = LinkMovementMethod.getInstance()
            // A transparent highlight keeps a tapped link from showing a colored press background.
            contentText.highlightColor = Color.TRANSPARENT

            agreeButton.setOnClickListener {
                // The box is checked with animation, and onAllowClick and dismiss run 700 ms later
                // so the check can be seen first.
                checkBox.setChecked(true, true)
                // 勾选动画结束后再关闭弹窗
                checkBox.postDelayed({
                    onAllowClick()
                    dismiss()
                }, 700L)
            }
            checkBox.setOnClickListener {
                // Tapping the checkbox forwards to the agree button, so the box works as a second
                // accept control.
                agreeButton.performClick()
            }
            exitButton.setOnClickListener {
                // When opened from a permission request, exit returns to the permission dialog;
                // otherwise it finishes the whole activity.
                if (byPermissionRequest) {
                    dismiss()
                    showPermissionDialog(mActivity, onAllowClick)
                } else {
                    mActivity.finish()
                }
                dismiss()
            }
            // In the finishing mode the exit button is relabelled to the exit wording.
            if (!byPermissionRequest) exitButton.text = "退出"
        }

        setContentView(mBinding.root)
        setOnShowListener {
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        setCanceledOnTouchOutside(false)
        setCancelable(false)
        show()
    }

    /**
     * Shared builder for both gold dialogs, which pass their own onRequestDouble and keep the
     * default no-op onClose.
     */
    fun showSuccessDialogInternal(
        activity: AdBaseActivity<*, *>,
        barrierBean: ReceiveGoldData,
        name: String,
        onRequestDouble: (Dialog) -> Unit = { it.dismiss() },
        onClose: () -> Unit = {}
    ): Dialog {
        // Uses a translucent-background theme, unlike the Sheet_Dialog style of the other dialogs.
        val dialog = Dialog(activity, R.style.Theme_Dialog_TranslucentBackground)

        val dialogView = LayoutInflater.from(activity).inflate(
            R.layout.dialog_reward_ad_success,
            null
        )
        val rlDouble = dialogView.findViewById<RelativeLayout>(R.id.dialog_container)
        val tvWatchDouble = dialogView.findViewById<TextView>(R.id.tv_watch_double)
        val ivClose = dialogView.findViewById<ImageView>(R.id.iv_close)
        val tvCancel = dialogView.findViewById<TextView>(R.id.tv_cancel)
        val adContainer = dialogView.findViewById<LinearLayout>(R.id.ad_container)
        val textLittleCoin = dialogView.findViewById<TextView>(R.id.tv_little_coin)
        val tvSuccessContent = dialogView.findViewById<TextView>(R.id.tv_success_content)
        val tvCountdown = dialogView.findViewById<TextView>(R.id.tv_countdown)
        val litteDialog = dialogView.findViewById<View>(R.id.iv_light)
        LightEffectHelper.startLightAnimation(litteDialog)
        // Shows points and money as "point≈money元"; for example, point 1000 and money 0.1 give
        // "1000≈0.1元".
        textLittleCoin.setText(barrierBean.point.toString() + "≈" + barrierBean.money + "元")
        // A name longer than 8 characters is shown as it is; a shorter one, such as two
        // characters, is wrapped in the congratulation sentence.
        if (name.length > 8) {
            tvSuccessContent.text = name
        } else {
            tvSuccessContent.text = "恭喜您，完成${name}任务"
        }

        activity.showFeedAd(
            activity,
            adContainer
        )


        // Close icon and cancel text behave the same: dismiss first, then call onClose.
        ivClose.setOnClickListener {
            dialog.dismiss()
            onClose()
        }

        tvCancel.setOnClickListener {
            dialog.dismiss()
            onClose()
        }

        // This click does not dismiss by itself; the dialog is passed to onRequestDouble, whose
        // default simply dismisses it.
        rlDouble.setOnClickListener {
            onRequestDouble(dialog)
        }

        // num lives in this function and is read and written only through the two lambdas given to
        // CountdownTask. Starting at 4 with a 1000 ms period, the task shows 3, 2 and 1, then on
        // the fourth run (about 3 s) reaches 0 and stops.
        var num = 4
        val timer = Timer()
        timer.schedule(
            CountdownTask(
                activity,
                { num },
                { num = it },
                tvCountdown,
                tvCancel,
                ivClose,
                { timer.cancel() }
            ),
            0,
            1000
        )


        // receivePoint is scaled by 1/10000 before formatting; for example, 25000 becomes 2.5f.
        tvWatchDouble.text = "+" + PointFormatter.format(barrierBean.receivePoint / 10000f)
        // The double-reward button appears, animated, only when ads are enabled in ProjectConfig
        // and accessDoublePoint is 1; otherwise only the cancel text is shown.
        if (ProjectConfig.getConfig().isShowAD && barrierBean.accessDoublePoint == 1) {
            LightEffectHelper.startButtonAnimation(rlDouble)
            rlDouble.visibility = View.VISIBLE
            tvCancel.visibility = View.GONE
        } else {
            rlDouble.visibility = View.GONE
            tvCancel.visibility = View.VISIBLE
        }

        dialog.setContentView(dialogView)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }



    /**
     * 领取金币弹窗
     */
    fun showReceiveGoldDialog(
        activity: AdBaseActivity<*, *>,
        data: ReceiveGoldData,
        name: String,
        onRequestDouble: (Dialog) -> Unit
    ): Dialog = showSuccessDialogInternal(activity, data, name, onRequestDouble)

    /**
     * Delegates exactly like showReceiveGoldDialog, with the same default no-op onClose.
     */
    fun showGoldDialog(
        activity: AdBaseActivity<*, *>,
        data: ReceiveGoldData,
        name: String,
        onRequestDouble: (Dialog) -> Unit
    ): Dialog = showSuccessDialogInternal(activity, data, name, onRequestDouble)

    // 每秒在主线程更新倒计时，结束后启用按钮并显示关闭图标
    class CountdownTask(
        private val activity: AdBaseActivity<*, *>,
        private val currentCountdown: () -> Int,
        private val updateCountdown: (Int) -> Unit,
        private val countdownText: TextView,
        private val skipText: TextView,
        private val closeIcon: ImageView,
        private val cancelTimer: () -> Unit
    ) : TimerTask() {
        // TimerTask.run executes on the Timer's background thread, so all view changes are posted
        // to the UI thread with runOnUiThread.
        override fun run() {
            activity.runOnUiThread {
                // The value is decremented before it is displayed, so a start value of 4 first
                // shows 3.
                updateCountdown(currentCountdown() - 1)
                countdownText.visibility = View.VISIBLE
                countdownText.text = currentCountdown().toString()
                // At zero the skip text is enabled, the countdown is hidden and the close icon
                // appears. cancel() stops this task, and cancelTimer stops the Timer itself.
                if (currentCountdown() == 0) {
                    skipText.isEnabled = true
                    countdownText.visibility = View.GONE
                    closeIcon.visibility = View.VISIBLE
                    cancel()
                    cancelTimer()
                }
            }
        }
    }


    /**
     * 弹窗左右按钮点击回调
     */
    interface ClickListener {
        /**
         * Used for the confirm and close controls of the ad-reward dialog.
         */
        fun onRightClick()

        /**
         * Used for the dialog_no control of the ad-reward dialog.
         */
        fun onLeftClick()

    }

}
