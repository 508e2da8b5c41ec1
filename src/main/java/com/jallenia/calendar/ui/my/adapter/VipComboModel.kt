package com.jallenia.calendar.ui.my.adapter

import androidx.annotation.Keep

/**
 * One membership combo: name, price text and its type.
 */
@Keep
data class VipComboModel(val name: String, val value: String, val type: Int, val subTitle: String = "")
