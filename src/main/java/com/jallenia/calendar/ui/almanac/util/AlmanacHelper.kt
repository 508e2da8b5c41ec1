/*
 * Small lookups for the almanac screens: a fixed year offset for the 黄帝 era, and a fixed map from
 * the 24 solar term names to background drawables.
 */
package com.jallenia.calendar.ui.almanac.util

import com.jallenia.calendar.R

/**
 * A stateless singleton. Names must match exactly, so a name with extra spaces or written in other
 * characters gets null. Example: getHuangDiYear(2024) returns 2024 + 2697 = 4721.
 */
object AlmanacHelper {
    /** 黄帝纪元 starts in 2697 BC: year 1 AD is 黄帝 2698. */
    fun getHuangDiYear(year: Int): Int = year + 2697

    /** The picture of a solar term (节气) by its name, null for any other name. */
    fun getJieQiBackground(name: String): Int? = when (name) {
        "立春" -> R.drawable.bg_jieqi_lichun
        "雨水" -> R.drawable.bg_jieqi_yushui
        "惊蛰" -> R.drawable.bg_jieqi_jingzhe
        "春分" -> R.drawable.bg_jieqi_chunfen
        "清明" -> R.drawable.bg_jieqi_qingming
        "谷雨" -> R.drawable.bg_jieqi_guyu
        "立夏" -> R.drawable.bg_jieqi_lixia
        "小满" -> R.drawable.bg_jieqi_xiaoman
        "芒种" -> R.drawable.bg_jieqi_mangzhong
        "夏至" -> R.drawable.bg_jieqi_xiazhi
        "小暑" -> R.drawable.bg_jieqi_xiaoshu
        "大暑" -> R.drawable.bg_jieqi_dashu
        "立秋" -> R.drawable.bg_jieqi_liqiu
        "处暑" -> R.drawable.bg_jieqi_chushu
        "白露" -> R.drawable.bg_jieqi_bailu
        "秋分" -> R.drawable.bg_jieqi_qiufen
        "寒露" -> R.drawable.bg_jieqi_hanlu
        "霜降" -> R.drawable.bg_jieqi_shuangjiang
        "立冬" -> R.drawable.bg_jieqi_lidong
        "小雪" -> R.drawable.bg_jieqi_xiaoxue
        "大雪" -> R.drawable.bg_jieqi_daxue
        "冬至" -> R.drawable.bg_jieqi_dongzhi
        "小寒" -> R.drawable.bg_jieqi_xiaohan
        "大寒" -> R.drawable.bg_jieqi_dahan
        else -> null
    }
}
