/*
 * Reward-received dialog built on QQClearDialog. The manager constructor stores its layout in the
 * arguments, onBindView wires the close button to dismiss, and the companion show() creates the
 * dialog and shows it tagged with its simple class name.
 */
package com.jallenia.startover_lib.redpacket.dialog

import android.view.View
import androidx.fragment.app.FragmentManager
import com.jallenia.ad.SQAdBridge
import com.jallenia.startover_lib.R

/**
 * 红包 · 新人福利到账弹窗, shown after the reward video of [NewUserRedPacketDialog].
 */
class NewUserRedPacketRewardDialog : QQClearDialog {

    /**
     * Used when the framework recreates the fragment; the layout then comes back from the saved
     * arguments.
     */
    constructor()

    constructor(manager: FragmentManager) : super(R.layout.dialog_new_user_red_packet_reward_layout, manager)

    override fun getTheme(): Int = R.style.DialogFragmentStyle

    override fun onBindView(viewLayout: View, manager: FragmentManager?) {
        viewLayout.findViewById<View>(R.id.bt_close_must_any).setOnClickListener { dismiss() }
    }

    companion object {
        /** [bridge] is the caller's ad bridge; this dialog shows no ad of its own. */
        fun show(manager: FragmentManager, bridge: SQAdBridge) {
            NewUserRedPacketRewardDialog(manager).show(manager, NewUserRedPacketRewardDialog::class.java.simpleName)
        }
    }
}
