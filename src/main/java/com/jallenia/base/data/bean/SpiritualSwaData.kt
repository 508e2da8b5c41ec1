/*
 * sign is non-null, starting as a default Sign, and dbInsertId starts at 0.
 */
package com.jallenia.base.data.bean

import com.jallenia.base.data.model.Sign

/**
 * Lot (签) card: the drawn sign and its record id.
 */
class SpiritualSwaData {
    var sign: Sign = Sign()
    var dbInsertId: Long = 0
}
