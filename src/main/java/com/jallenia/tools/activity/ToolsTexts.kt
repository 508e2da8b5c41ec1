/*
 * Loads the tools JSON asset on first use and hands the same parsed object to every later caller,
 * so a change made to it is seen by all.
 */
package com.jallenia.tools.activity

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject

/** Texts of the tab's tool screens, read once from assets/tools/tools_texts.json. */
internal object ToolsTexts {
    private var data: JSONObject? = null

    fun get(context: Context): JSONObject {
        return data ?: JSONObject(
            context.applicationContext.assets.open("tools/tools_texts.json").bufferedReader().use { it.readText() }
        ).also { data = it }
    }

    fun strings(array: JSONArray): List<String> = List(array.length()) { array.getString(it) }
}
