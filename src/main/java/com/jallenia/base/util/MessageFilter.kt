/*
 * Contract for message filters, plus a registry that collects them in the order they are added.
 */
package com.jallenia.base.util

/**
 * Decides whether a message (code, text) is let through.
 */
abstract class MessageFilter {
    abstract fun accept(code: Int, text: String?): Boolean
}

/**
 * 消息过滤器注册表
 */
object MessageFilters {
    private val filters = mutableListOf<MessageFilter>()

    fun add(filter: MessageFilter) {
        filters.add(filter)
    }
}
