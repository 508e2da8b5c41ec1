/*
 * Measures TCP connect latency off the main thread: ping starts a worker thread, measure gets the
 * address from target and times the connects, and the average is posted to the main looper, where
 * the callback runs with it as receiver. The host argument only names the thread. Any exception,
 * such as a bad port or an unreachable host, turns the whole run into -1.
 */
package com.jallenia.tools.wifi.net

import android.os.Handler
import android.os.Looper
import com.jallenia.tools.net.toolsBaseUrl
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URL

/**
 * Latency probe: the average time of [count] TCP connects, in ms, or -1 on failure.
 * The probed host is a setting, system property jallenia.ping.host ("host:port"); by default the
 * host of jallenia.api.url. The host passed in names the service the figure stands for.
 */
object PingManager {
    private val main = Handler(Looper.getMainLooper())

    fun ping(host: String, count: Int, callback: Int.() -> Unit) {
        Thread({
            val result = measure(count)
            main.post { result.callback() }
        }, "tools-ping-$host").start()
    }

    private fun target(): InetSocketAddress {
        val setting = System.getProperty("jallenia.ping.host")
        if (!setting.isNullOrEmpty()) {
            val i = setting.lastIndexOf(':')
            return if (i > 0) InetSocketAddress(setting.substring(0, i), setting.substring(i + 1).toInt())
            else InetSocketAddress(setting, 80)
        }
        val url = URL(toolsBaseUrl())
        return InetSocketAddress(url.host, if (url.port > 0) url.port else url.defaultPort)
    }

    private fun measure(count: Int): Int {
        return try {
            val address = target()
            var total = 0L
            // A count of 0 or less still makes one connect and divides by 1; e.g. three connects
            // of 20, 30 and 40 ms give 90 / 3 = 30.
            repeat(maxOf(count, 1)) {
                val start = System.nanoTime()
                Socket().use { it.connect(address, 3000) }
                total += System.nanoTime() - start
            }
            (total / maxOf(count, 1) / 1_000_000).toInt()
        } catch (e: Exception) {
            -1
        }
    }
}
