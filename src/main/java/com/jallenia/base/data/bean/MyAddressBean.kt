/*
 * Groups the saved-city list with its item and request shapes; only ItemAddressBean is
 * Serializable, so only it can go into a Bundle.
 */
package com.jallenia.base.data.bean

import java.io.Serializable

/**
 * The user's saved cities (getMyAddressList).
 */
class MyAddressBean {
    var list: ArrayList<ItemAddressBean> = ArrayList()

    /**
     * A saved city with its short weather. areaId is the area code (0 = none); location marks
     * the located city, select the shown page, defaultPush 1 the city of the notification.
     */
    class ItemAddressBean : Serializable {
        var areaId: Int = 0
        var areaName: String = ""
        var areaLevel: Int = 0
        var lon: String = ""
        var lat: String = ""
        var parentName: String = ""
        var skycon: String = ""
        var maxTemp: Int = 0
        var minTemp: Int = 0
        var defaultPush: Int = 0

        // location holds the flag and isLocation aliases it. Kotlin would name isLocation's setter
        // setLocation, clashing with location's own setter, hence setIsLocation; select and
        // isSelect follow the same pattern.
        var location: Boolean = false
        var isLocation: Boolean
            get() = location
            @JvmName("setIsLocation") set(value) {
                location = value
            }

        var select: Boolean = false
        var isSelect: Boolean
            get() = select
            @JvmName("setIsSelect") set(value) {
                select = value
            }
    }

    /** A city as sent to addAddressData. */
    class RequestAddressBean {
        var areaId: Int = 0
        var areaName: String = ""
        var areaLevel: Int = 0
        var lon: String? = null
        var lat: String? = null
        var defaultPush: Int = 0
    }
}
