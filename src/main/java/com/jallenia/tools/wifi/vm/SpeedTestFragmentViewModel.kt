/*
 * Keeps the speed-test history as one JSON string in a private preferences file and exposes it as
 * LiveData. addHistory only writes storage, and the LiveData changes only when loadHistory runs,
 * so callers must reload after adding.
 */
package com.jallenia.tools.wifi.vm

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jallenia.tools.ToolsLib
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.wifi.ui.adapter.SptFHHistoryModel

/** Speed-test history, newest first, kept as JSON in shared preferences. */
class SpeedTestFragmentViewModel : BaseViewModel<SptFHHistoryModel>() {
    private val history = MutableLiveData<List<SptFHHistoryModel>>()
    private val sp by lazy { ToolsLib.app.getSharedPreferences("tools_speed_test", Context.MODE_PRIVATE) }
    private val gson = Gson()

    fun historyList(): LiveData<List<SptFHHistoryModel>> = history

    fun loadHistory() {
        history.value = read()
    }

    fun addHistory(model: SptFHHistoryModel) {
        val list = ArrayList(read())
        list.add(0, model)
        // The new record goes first and take(MAX) drops the oldest, so at most 20 are kept; apply
        // writes asynchronously.
        sp.edit().putString(KEY, gson.toJson(list.take(MAX))).apply()
    }

    private fun read(): List<SptFHHistoryModel> {
        // No stored value gives an empty list, and so does a null parse result.
        val json = sp.getString(KEY, null) ?: return emptyList()
        return gson.fromJson(json, object : TypeToken<List<SptFHHistoryModel>>() {}.type) ?: emptyList()
    }

    companion object {
        private const val KEY = "history"
        private const val MAX = 20
    }
}
