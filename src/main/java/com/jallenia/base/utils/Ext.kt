package com.jallenia.base.utils

import android.content.res.Resources
import android.graphics.Color

val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun String.toColor(): Int = Color.parseColor(this)
