/*
 * Builds a fixed table of twelve constellations once and serves every lookup from it by index.
 * Indexes wrap with floorMod, so any int maps to an entry. forIndex, getInfo,
 * setConstellationImage and ConstellationUtil all go through fromIndex. getImageList returns just
 * the indexes, for pickers that resolve each item later.
 */
package com.jallenia.calendar.util

import android.widget.ImageView
import com.jallenia.calendar.R

/**
 * The 12 constellations in SolarUtil.XINGZUO order (白羊 … 双鱼); index 0..11.
 */
class ConstellationImageHelper {

    class Constellation(
        val index: Int,
        val name: String,
        val dateRange: String,
        val iconRes: Int,
        val placeholderRes: Int,
        val lightBackground: Int,
        val darkBackground: Int
    ) {
        /**
         * The same text as dateRange, such as "03.21-04.19"; 摩羯座's "12.22-01.19" crosses the year
         * end and is only shown, never compared.
         */
        val date: String get() = dateRange
    }

    companion object {
        /**
         * The index is the list position, so the list order is what keeps the indexes aligned with
         * SolarUtil.XINGZUO. Every entry gets the same four drawables.
         */
        private val TABLE = listOf(
            "白羊座" to "03.21-04.19",
            "金牛座" to "04.20-05.20",
            "双子座" to "05.21-06.21",
            "巨蟹座" to "06.22-07.22",
            "狮子座" to "07.23-08.22",
            "处女座" to "08.23-09.22",
            "天秤座" to "09.23-10.23",
            "天蝎座" to "10.24-11.22",
            "射手座" to "11.23-12.21",
            "摩羯座" to "12.22-01.19",
            "水瓶座" to "01.20-02.18",
            "双鱼座" to "02.19-03.20"
        ).mapIndexed { i, (name, range) ->
            Constellation(
                i, name, range,
                R.drawable.constellation_icon,
                R.drawable.constellation_placeholder,
                R.drawable.constellation_bg_light,
                R.drawable.constellation_bg_dark
            )
        }

        /** Out-of-range indexes wrap around the 12 entries. */
        @JvmStatic
        fun fromIndex(index: Int): Constellation = TABLE[Math.floorMod(index, TABLE.size)]

        /**
         * The same lookup as fromIndex: -1 gives 双鱼座 (floorMod(-1, 12) = 11) and 12 gives 白羊座.
         */
        @JvmStatic
        fun forIndex(index: Int): Constellation = fromIndex(index)

        @JvmStatic
        fun getInfo(index: Int): Constellation = fromIndex(index)

        @JvmStatic
        fun setConstellationImage(imageView: ImageView, index: Int) {
            // All entries share iconRes, so every index shows the same picture.
            imageView.setImageResource(fromIndex(index).iconRes)
        }

        /** The indexes 0..11, one picker item each. */
        @JvmStatic
        fun getImageList(): MutableList<Int> = TABLE.map { it.index }.toMutableList()
    }
}
