package com.jallenia.calendar.util

import android.view.View

/** Click listener of the app's screens; repeated taps are dropped as in [clickNoRepeat]. */
fun View.onClick(action: (View) -> Unit) {
    clickNoRepeat(action = action)
}
