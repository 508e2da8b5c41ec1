/*
 * Checks login and register input against fixed regexes, each anchored so the whole text must
 * match.
 */
package com.jallenia.calendar.util

/**
 * Input rules of the login and register screens.
 */
object RuleUtil {
    private val PHONE = Regex("^1[3-9]\\d{9}$")
    /**
     * The ranges !-/, :-@, [-` and {-~ cover every printable ASCII symbol, so only spaces and
     * non-ASCII characters are left out.
     */
    private val PASSWORD = Regex("^[A-Za-z0-9!-/:-@\\[-`{-~]{6,16}$")
    private val CODE = Regex("^\\d{6}$")

    /** A mainland mobile number: 11 digits starting 13..19. */
    fun isPhone(phone: String): Boolean = PHONE.matches(phone)

    /** 6 to 16 letters, digits or ASCII symbols. */
    fun isPassword(password: String): Boolean = PASSWORD.matches(password)

    /** An SMS code: 6 digits. */
    fun isCode(code: String): Boolean = CODE.matches(code)
}

fun String.isPhoneValid(): Boolean = RuleUtil.isPhone(this)

fun String.isPasswordValid(): Boolean = RuleUtil.isPassword(this)
