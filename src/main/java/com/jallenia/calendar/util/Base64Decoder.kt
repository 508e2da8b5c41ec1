/*
 * Base64.DEFAULT accepts line breaks in the text; invalid base64 throws IllegalArgumentException.
 */
package com.jallenia.calendar.util

import android.util.Base64

/** Decodes base64 text (the voice broadcast mp3). */
class Base64Decoder {
    fun decode(text: String): ByteArray = Base64.decode(text, Base64.DEFAULT)
}
