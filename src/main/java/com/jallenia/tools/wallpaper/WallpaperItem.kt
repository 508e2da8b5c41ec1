package com.jallenia.tools.wallpaper

import java.io.Serializable

/** One cell of the wallpaper grid: a remote image (url) or a bundled one (localResId). */
data class WallpaperItem(
    val idStr: String,
    val name: String? = null,
    val url: String = "",
    val localResId: Int = -1,
    val size: String = "",
    val hasFlag: Boolean = false,
    val isFullScreen: Boolean = false,
    val videoUrl: String = "",
    var tag: String? = null
) : Serializable
