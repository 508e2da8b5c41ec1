/*
 * Server data for constellations and their fortunes; only StarInfo adds logic, mapping its code to
 * a bundled icon.
 */
package com.jallenia.tools.model

import com.jallenia.tools.R

/** A constellation of the star list; resId is its local icon, derived from code. */
data class StarInfo(val code: String, val name: String) {
    /**
     * Computed on each read with no backing field, so Gson never fills it; any unknown code,
     * including the empty one ConstellationDialog uses as its first before, gives
     * tools_star_default.
     */
    val resId: Int
        get() = ICONS[code] ?: R.drawable.tools_star_default

    companion object {
        /**
         * Exactly twelve codes have icons; a new code from the server shows the default icon until
         * it is added here.
         */
        private val ICONS = mapOf(
            "alm-baiyang-zuo" to R.drawable.tools_star_baiyang,
            "alm-niu-zuo" to R.drawable.tools_star_jinniu,
            "alm-shuangzi-zuo" to R.drawable.tools_star_shuangzi,
            "alm-juxie-zuo" to R.drawable.tools_star_juxie,
            "alm-shizi-zuo" to R.drawable.tools_star_shizi,
            "alm-chunv-zuo" to R.drawable.tools_star_chunv,
            "alm-tiancheng-zuo" to R.drawable.tools_star_tiancheng,
            "alm-tianxie-zuo" to R.drawable.tools_star_tianxie,
            "alm-sheshou-zuo" to R.drawable.tools_star_sheshou,
            "alm-mojie-zuo" to R.drawable.tools_star_mojie,
            "alm-shuiping-zuo" to R.drawable.tools_star_shuiping,
            "alm-shuangyu-zuo" to R.drawable.tools_star_shuangyu
        )
    }
}

/** A best match of a constellation. */
data class StarMatch(val name: String, val tips: String)

/** Fortune of one constellation for one period (today, week, month, year). */
data class StarFortune(
    val name: String,
    val tips: String,
    val day: String,
    val planet: String,
    val gender: String,
    val basise: String,
    val health: String,
    val color: String,
    val number: String,
    val summary: String,
    val all: String,
    val work: String,
    val treasure: String,
    val desc: String,
    val score: Float,
    val loveMark: Float,
    val jobMark: Float,
    val moneyMark: Float,
    val contents: List<StarMatch>?
)
