/*
 * Exit-retention dialog for the red-packet flow. It shows the amount still lacking and lets the
 * user close it, leave the host activity, or continue. Continuing goes through AuthGate, and only
 * on success does it dismiss and run the caller's openRed callback. show() builds the dialog from
 * the host activity, the amounts and the callback, and adds it to that activity's fragment
 * manager.
 */
package com.jallenia.startover_lib.redpacket.dialog

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.jallenia.startover_lib.R
import com.jallenia.startover_lib.base.AuthGate
import com.jallenia.startover_lib.base.StartoverBaseActivity
import com.jallenia.startover_lib.redpacket.RedPacketHelper
import com.jallenia.startover_lib.AppConfig

/**
 * 红包 · 退出挽留弹窗
 */
class LeaveDialog : QQClearDialog {

    private var activity: StartoverBaseActivity? = null
    private var rewardMoney: Double = 0.0
    private var currentMoney: Double = 0.0
    private var lackMoney: Double = 0.0
    private var openRedCallback: () -> Unit = {}

    /**
     * Leaves every field at its default: null activity, zero amounts and an empty callback. With a
     * null activity, continue does nothing and onLeaveDialogShown is never called.
     */
    constructor()

    constructor(
        activity: StartoverBaseActivity,
        currentMoney: Double,
        rewardMoney: Double,
        lackMoney: Double,
        openRed: () -> Unit
    ) : super(leaveDialogLayout(), activity.supportFragmentManager) {
        this.rewardMoney = rewardMoney
        this.currentMoney = currentMoney
        this.lackMoney = lackMoney
        this.openRedCallback = openRed
        this.activity = activity
    }

    override fun getTheme(): Int = R.style.DialogFragmentStyle

    override fun onBindView(viewLayout: View, manager: FragmentManager?) {
        viewLayout.findViewById<View>(R.id.bt_close_must_any).setOnClickListener { onCloseClick(it) }
        viewLayout.findViewById<TextView>(R.id.tv_lack_money_must_tv)
            .text = RedPacketHelper.formatMoney(lackMoney)
        viewLayout.findViewById<View>(R.id.bt_leave_must_any).setOnClickListener { onLeaveClick(it) }
        // Notifies the host activity each time the view is bound.
        activity?.onLeaveDialogShown()
        viewLayout.findViewById<View>(R.id.bt_continue_must_any)
            .setOnClickListener { onContinueClick(it) }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * Dismisses first, then finishes the fragment's current host from requireActivity() rather
     * than the stored activity.
     */
    private fun onLeaveClick(view: View) {
        dismiss()
        requireActivity().finish()
    }

    /**
     * Passes true to AuthGate.check. Dismissal and the openRed callback happen only in onSuccess,
     * so a failed check leaves the dialog open.
     */
    private fun onContinueClick(view: View) {
        activity?.let {
            AuthGate.check(
                it,
                true,
                onSuccess = {
                    dismiss()
                    openRedCallback()
                }
            )
        }
    }

    companion object {
        fun show(
            activity: StartoverBaseActivity,
            currentMoney: Double,
            rewardMoney: Double,
            lackMoney: Double,
            openRed: () -> Unit
        ) {
            val dialog = LeaveDialog(activity, currentMoney, rewardMoney, lackMoney, openRed)
            dialog.show(activity.supportFragmentManager, LeaveDialog::class.java.simpleName)
        }
    }
}

/**
 * A null or 0 from the provider selects dialog_sign_leave_layout.
 */
private fun leaveDialogLayout(): Int =
    if ((AppConfig.provider().leaveDialogLayoutRes() ?: 0) == 0) R.layout.dialog_sign_leave_layout
    else AppConfig.provider().leaveDialogLayoutRes()!!
