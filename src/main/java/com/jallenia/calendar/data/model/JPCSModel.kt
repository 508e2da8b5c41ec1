/*
 * Plain holders for one 精品测算 card and its grid, item and list entries; every entry carries its own
 * url, and all fields are read-only and non-null.
 */
package com.jallenia.calendar.data.model

/** 精品测算 card: a title, a picture, a grid, items and a list, each opening a url. */
class JPCSModel(
    val title: String,
    val imgUrl: String,
    val url: String,
    val grid: List<JPCSGridModel>,
    val items: List<JPCSItemModel>,
    val list: List<JPCSListModel>
)

class JPCSGridModel(val iconUrl: String, val name: String, val url: String)

class JPCSItemModel(val title: String, val desc: String, val iconUrl: String, val url: String)

class JPCSListModel(
    val iconUrl: String,
    val title: String,
    val countUse: String,
    val buttonText: String,
    val url: String
)
