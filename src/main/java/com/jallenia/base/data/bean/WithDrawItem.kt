package com.jallenia.base.data.bean

/**
 * One withdrawal option of AppConfigBean.withdrawParams, kept by WithDrawHelper.
 */
class WithDrawItem
