/*
 * text defaults to empty, so a bean built without data holds an empty string.
 */
package com.jallenia.base.data.bean

/**
 * Dream interpretation text (jiemengDetail).
 */
class JiemengDetailBean {
    var text: String = ""
}
