/*
 * New-user red-packet dialog that cannot be cancelled and offers two paths. The open button,
 * debounced to 2000 ms, plays a rewarded video through an SQAdBridge created at bind time. On
 * reward, the dialog dismisses itself and, when a fragment manager was passed, opens
 * NewUserRedPacketRewardDialog with the same bridge. The close button records the claim,
 * dispatches a RED_PACKET task through TaskChain and dismisses one second later.
 */
package com.jallenia.startover_lib.redpacket.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.jallenia.ad.SQAdBridge
import com.jallenia.startover_lib.R
import com.jallenia.startover_lib.redpacket.RedPacketHelper
import com.jallenia.startover_lib.redpacket.ViewClickDebounce
import com.jallenia.startover_lib.taskchain.TaskType
import com.jallenia.startover_lib.AppConfig
import com.jallenia.startover_lib.taskchain.TaskChain

/**
 * 红包 · 新人福利开启弹窗
 */
class NewUserRedPacketDialog : QQClearDialog {

    /**
     * Replaced with a new instance on every onBindView, and the current instance is handed to the
     * follow-up reward dialog.
     */
    private var adBridge: SQAdBridge? = null

    constructor()

    constructor(activity: FragmentActivity) : super(
        newUserDialogLayout(),
        activity.supportFragmentManager
    )

    override fun onBindView(viewLayout: View, manager: FragmentManager?) {
        val activity = requireActivity()
        adBridge = SQAdBridge(activity)
        setDialogCancelable(false)
        // Asks the bridge to prepare a video as soon as the view binds, before any button is
        // tapped.
        adBridge?.prepareVideo(requireActivity())
        viewLayout.findViewById<View>(R.id.bt_close_must_any).setOnClickListener {
            onRewardClick(viewLayout, this, it)
        }
        viewLayout.findViewById<View>(R.id.bt_open_must_any).let { view ->
            ViewClickDebounce.click(view, 2000L) {
                adBridge?.let { bridge ->
                    bridge.startRewardVideo(
                        requireActivity(),
                        onShow = { RedPacketHelper.onRewardClaimed() },
                        onReward = {
                            dismiss()
                            manager?.let {
                                // onRewardClaimed() already ran in onShow, so one watched video
                                // that grants a reward calls it twice.
                                RedPacketHelper.onRewardClaimed()
                                NewUserRedPacketRewardDialog.show(it, bridge)
                            }
                        }
                    )
                }
            }
        }
    }

    private fun onCloseClick(dialog: NewUserRedPacketDialog) {
        dialog.dismiss()
    }

    /**
     * Records the claim and dispatches the task at once, then dismisses through a 1000 ms post on
     * viewLayout.
     */
    private fun onRewardClick(viewLayout: View, dialog: NewUserRedPacketDialog, view: View) {
        RedPacketHelper.onRewardClaimed()
        TaskChain.taskHandler().dispatch(viewLayout, dialog, TaskType.RED_PACKET, true)
        viewLayout.postDelayed({
            onCloseClick(dialog)
        }, 1000)
    }
    companion object {
        fun show(activity: FragmentActivity) {
            val dialog = NewUserRedPacketDialog(activity)
            dialog.show(activity.supportFragmentManager, NewUserRedPacketDialog::class.java.simpleName)
        }
    }

}

/**
 * A null or 0 from the provider selects dialog_new_user_red_packet_layout.
 */
private fun newUserDialogLayout(): Int =
    if ((AppConfig.provider().newUserDialogLayoutRes() ?: 0) == 0) R.layout.dialog_new_user_red_packet_layout
    else AppConfig.provider().newUserDialogLayoutRes()!!
