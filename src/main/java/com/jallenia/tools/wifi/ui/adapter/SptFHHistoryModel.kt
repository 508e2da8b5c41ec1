package com.jallenia.tools.wifi.ui.adapter

/** One finished speed test: time (ms), upload and download texts, delay in ms. */
data class SptFHHistoryModel(val time: Long, val upload: String, val download: String, val ping: Int)
