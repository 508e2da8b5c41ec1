/*
 * Holds one profile row and exposes its fields under a second set of names.
 */
package com.jallenia.calendar.ui.my.adapter

import androidx.annotation.Keep

/**
 * One profile row, built as (title, type, content, dialogShadow) and shown as name, value and
 * corner radii (dp: top-left, top-right, bottom-left, bottom-right).
 */
@Keep
data class EditProfileModel(
    val title: String,
    val type: Int,
    val content: String,
    val dialogShadow: FloatArray,
) {
    /**
     * These getters read the constructor fields, so both names always agree; as with any array in
     * a data class, equals compares dialogShadow by reference.
     */
    val name: String get() = title
    val value: String get() = content
    val radiusArray: FloatArray get() = dialogShadow
}
