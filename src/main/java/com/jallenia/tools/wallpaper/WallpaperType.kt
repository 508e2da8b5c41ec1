/*
 * Which screen a wallpaper is applied to; each constant needs a branch in WallpaperDownloader's
 * when.
 */
package com.jallenia.tools.wallpaper

enum class WallpaperType {
    DesktopWallpaper
}
