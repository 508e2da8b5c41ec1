/*
 * Sets a drawable to the right of a TextView's text at its intrinsic size, or clears all four
 * compound drawables at once.
 */
package com.jallenia.tools.util

import android.widget.TextView
import androidx.annotation.DrawableRes

/** Shows or removes the small ad mark at the end of a button text. */
object AdIconHelper {
    fun show(textView: TextView, @DrawableRes icon: Int) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0)
    }

    fun hide(textView: TextView) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }
}
