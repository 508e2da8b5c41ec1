package com.jallenia.calendar.ui.my.adapter

import androidx.annotation.Keep

/**
 * One tool: icon, name and the schema it opens (an activity class name or a web address).
 */
@Keep
data class MyItemModel(val iconUrl: String, val name: String, val schema: String)
