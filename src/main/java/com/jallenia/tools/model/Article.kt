/*
 * Plain data shapes filled from server answers.
 */
package com.jallenia.tools.model

/**
 * One article bubble; img is carried but not shown by StarChatAdapter.
 */
data class Article(val title: String, val desc: String, val content: String, val img: String)

/** One entry of a reading list. */
data class ReadItem(val title: String, val desc: String, val img: String)

/** A page of reading entries. */
data class ArticlePage(val records: List<ReadItem>?)
