package com.jallenia.base.data.bean

/**
 * Group header of the taboo lists: title and icon drawable.
 */
class ExpandGroupData(var title: String, var icon: Int)
