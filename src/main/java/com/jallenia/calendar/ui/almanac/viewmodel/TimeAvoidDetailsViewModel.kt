package com.jallenia.calendar.ui.almanac.viewmodel

import com.jallenia.base.base.BaseViewModel

/** 时辰宜忌 computes its list in the activity; the view model holds nothing. */
class TimeAvoidDetailsViewModel : BaseViewModel<Any>()
