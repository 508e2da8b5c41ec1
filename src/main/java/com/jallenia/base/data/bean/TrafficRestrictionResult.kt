/*
 * Serializable together with TrafficRestriction, so a whole city result can go into a Bundle.
 */
package com.jallenia.base.data.bean

import java.io.Serializable

/**
 * Traffic restrictions of a city (getLimitCityInfo).
 */
class TrafficRestrictionResult : Serializable {
    var city: String = ""
    var limits: List<TrafficRestriction> = ArrayList()
}
