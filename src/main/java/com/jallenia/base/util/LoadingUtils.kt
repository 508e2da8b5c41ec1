/*
 * Builds a loading dialog in code, a spinner above a text line on a rounded translucent black
 * card, and tracks the one that is open in dialog. show closes any previous dialog first, so at
 * most one is tracked at a time.
 */
package com.jallenia.base.util

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * One loading dialog at a time; showing a new one closes the old.
 */
object LoadingUtils {
    private val handler = Handler(Looper.getMainLooper())
    private var dialog: Dialog? = null

    /**
     * Unlike closeDialog, this does not post to the main thread; the Dialog is built and shown on
     * the calling thread.
     */
    fun showLoadingDialog(context: Context, msg: String = "加载中...") {
        show(context, msg)
    }

    fun showAudioLoadingDialog(context: Context) {
        show(context, "语音加载中...")
    }

    /**
     * May be called from any thread; the dialog is closed on the main thread.
     */
    fun closeDialog() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dismiss()
        } else {
            // Posted from other threads so that dismiss runs on the main thread; it reads dialog
            // when the post runs, not at the time of the call.
            handler.post { dismiss() }
        }
    }

    private fun show(context: Context, msg: String) {
        dismiss()
        val padding = SizeUtil.dp2px(20f)
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#CC000000"))
                cornerRadius = SizeUtil.dp2px(8f).toFloat()
            }
            addView(ProgressBar(context))
            addView(TextView(context).apply {
                text = msg
                setTextColor(Color.WHITE)
                setPadding(0, padding / 2, 0, 0)
            })
        }
        dialog = Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(content)
            // Not cancelable, so the back key cannot close it; only closeDialog or the next show
            // removes it.
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            show()
        }
    }

    private fun dismiss() {
        dialog?.let {
            if (it.isShowing) it.dismiss()
        }
        // Cleared even when the dialog was not showing, so a later dismiss finds nothing to close.
        dialog = null
    }
}
