/*
 * The defaults give ads off, an empty withdrawal list and zero for every delay and limit.
 */
package com.jallenia.base.data.bean

/**
 * Server app config (getAppConfig). advertising 1 turns ads on.
 */
class AppConfigBean {
    var advertising: Int = 0
    var withdrawParams: List<WithDrawItem> = ArrayList()
    var earnCustomerSeconds: Int = 0
    var idiomExtraRewardParams: String = ""
    var idiomDailyLimit: Int = 0
    var nextInsertDelaySeconds: Int = 0
    var nextInfoDelaySeconds: Int = 0
    var newGiftMoney: String = ""
}
