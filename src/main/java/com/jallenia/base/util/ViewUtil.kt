/*
 * Null-tolerant helpers that toggle visibility, detach a view from its parent and set a left
 * compound drawable.
 */
package com.jallenia.base.util

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat

object ViewUtil {

    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    fun hide(view: View?) {
        // Uses GONE rather than INVISIBLE, so the hidden view also gives up its layout space.
        view?.visibility = View.GONE
    }

    fun showIf(view: View, show: Boolean) {
        view.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Does nothing when the view is null, has no parent, or its parent is not a ViewGroup.
     */
    fun removeFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }

    /**
     * 协议勾选图标（文字左侧）
     */
    fun setAgreeIcon(textView: TextView, resId: Int) {
        setDrawable(textView, resId)
    }

    /**
     * 设置文字左侧图标
     */
    fun setDrawable(textView: TextView, resId: Int) {
        val drawable = ContextCompat.getDrawable(textView.context, resId)
        // Sets only the left drawable and clears top, right and bottom; intrinsic bounds size it
        // by its own dimensions.
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }
}
