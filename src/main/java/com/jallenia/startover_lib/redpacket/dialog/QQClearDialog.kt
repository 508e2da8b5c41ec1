/*
 * Base for the red-packet dialogs. The layout id travels in the fragment arguments, which survive
 * recreation, while the host manager is held in a plain field that a recreated instance lacks.
 * onCreateView inflates the layout from the arguments, and onViewCreated then passes the root and
 * that manager to the subclass's onBindView.
 */
package com.jallenia.startover_lib.redpacket.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Base of the red-packet dialogs: inflates its layout and hands the root to [onBindView]. The
 * manager given at creation is passed on; a dialog the system restored gets null.
 */
abstract class QQClearDialog : DialogFragment {

    private var hostManager: FragmentManager? = null

    constructor()

    constructor(layoutRes: Int, manager: FragmentManager) {
        arguments = Bundle().apply { putInt(KEY_LAYOUT, layoutRes) }
        hostManager = manager
    }

    abstract fun onBindView(viewLayout: View, manager: FragmentManager?)

    fun setDialogCancelable(cancelable: Boolean) {
        // This controls both back-press and outside-touch dismissal through
        // DialogFragment.isCancelable.
        isCancelable = cancelable
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutRes = arguments?.getInt(KEY_LAYOUT) ?: 0
        // A missing layout id reads as 0 and returns null. No view is created then, so
        // onViewCreated, and with it onBindView, never runs.
        return if (layoutRes == 0) null else inflater.inflate(layoutRes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBindView(view, hostManager)
    }

    private companion object {
        const val KEY_LAYOUT = "layout_res"
    }
}
