/*
 * isEnabled and isOpen always give the same value.
 */
package com.jallenia.calendar.event

/** Ads switched on or off at run time. */
class AdSwitchEvent(val isOpen: Boolean) {
    val isEnabled: Boolean get() = isOpen
}
