/*
 * Gives ResourceCleaner.bitmap as it is at the moment of the call, which may be null.
 */
package com.jallenia.calendar.share

import android.graphics.Bitmap
import com.jallenia.calendar.util.ResourceCleaner

/** The picture to share: the one captured by ResourceCleaner.clean before ShareActivity opened. */
class ShareRepository {
    suspend fun getBitmap(): Bitmap? = ResourceCleaner.bitmap
}
