/*
 * Declares only the nested package item; every item field is nullable text, prices included.
 */
package com.jallenia.base.data.bean

/**
 * VIP purchase offer.
 */
class VipInfoBean {
    class ItemVipPackage {
        var type: String? = null
        var desc: String? = null
        var price: String? = null
        var fakePrice: String? = null
        var notice: String? = null
    }
}
