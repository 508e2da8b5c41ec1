package com.jallenia.calendar.ui.calendar.viewmodel

import com.jallenia.calendar.ui.calendar.adapter.SmartLotContentModel

/**
 * A lot as the details page shows it: 吉凶, "【第N签】", today's date and the text rows.
 */
class SmartLotDetailsModel(
    val qian: String,
    val index: String,
    val date: String,
    val list: List<SmartLotContentModel>
)
