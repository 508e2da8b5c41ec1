/*
 * Runs network tests on a worker thread, filling a NetTestBean and posting progress to the main
 * thread. Each start or stop bumps a generation counter. The worker and every posted callback
 * compare their own generation with it, so a superseded or stopped run quits reading and its late
 * callbacks are dropped. Phases run in order, and the first failure ends the run.
 */
package com.jallenia.tools.wifi.net

import android.os.Handler
import android.os.Looper
import com.jallenia.tools.net.toolsBaseUrl
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/** Figures of one speed test: speed samples in bytes/s, delay in ms. */
class NetTestBean {
    /**
     * The lists are filled on the test thread and read in main-thread callbacks; each addition is
     * synchronized on the list itself.
     */
    val listDownloadingSpeed = ArrayList<Long>()
    val listUploadSpeed = ArrayList<Long>()
    /**
     * The average of the three ping times in ms, including connection setup and reading the body.
     */
    var netDelay: Int = 0

    override fun toString(): String =
        "NetTestBean(download=$listDownloadingSpeed, upload=$listUploadSpeed, netDelay=$netDelay)"
}

/**
 * Network speed test against a test server: delay (3 timed requests), download, then upload.
 * The server is a setting: system property jallenia.speedtest.url (default <jallenia.api.url>api/),
 * which answers GET speedTestPing, GET speedTestDownload?bytes=N and POST speedTestUpload.
 * Callbacks run on the main thread with a type: 8 delay, 1 download sample, 4 upload sample,
 * 3 download failed, 6 upload failed, 9 done.
 */
class NetTestManager private constructor() {
    private val main = Handler(Looper.getMainLooper())

    @Volatile
    private var generation = 0

    fun startTest(callback: (NetTestBean, Int) -> Unit) {
        // The new generation makes an older worker stop at its next check and mutes its pending
        // callbacks.
        val gen = ++generation
        val bean = NetTestBean()
        Thread({ runTest(gen, bean, callback) }, "tools-speed-test").start()
    }

    fun stopTest() {
        generation++
    }

    private fun emit(gen: Int, bean: NetTestBean, type: Int, callback: (NetTestBean, Int) -> Unit) {
        // The check runs when the post executes, not when it is queued, so stopTest also drops
        // callbacks that were already posted.
        main.post { if (gen == generation) callback(bean, type) }
    }

    private fun runTest(gen: Int, bean: NetTestBean, callback: (NetTestBean, Int) -> Unit) {
        val base = serverUrl()
        // The default is 8 MiB (8,388,608 bytes), used both as the requested download size and as
        // the upload body length.
        val size = System.getProperty("jallenia.speedtest.bytes", DEFAULT_BYTES.toString())!!.toLong()
        // delay
        try {
            var total = 0L
            repeat(3) { total += timedGet(URL(base + "speedTestPing")) }
            // Pings of 30, 40 and 50 ms give a delay of 40.
            bean.netDelay = (total / 3).toInt()
        } catch (e: IOException) {
            emit(gen, bean, TYPE_DOWNLOAD_FAIL, callback)
            return
        }
        emit(gen, bean, TYPE_DELAY, callback)
        // download
        try {
            download(gen, URL(base + "speedTestDownload?bytes=" + size), bean, callback)
        } catch (e: IOException) {
            emit(gen, bean, TYPE_DOWNLOAD_FAIL, callback)
            return
        }
        // A stop makes download return quietly rather than throw, so this check is what keeps the
        // upload from starting.
        if (gen != generation) return
        // upload
        try {
            upload(gen, URL(base + "speedTestUpload"), size, bean, callback)
        } catch (e: IOException) {
            emit(gen, bean, TYPE_UPLOAD_FAIL, callback)
            return
        }
        if (gen != generation) return
        emit(gen, bean, TYPE_DONE, callback)
    }

    private fun open(url: URL): HttpURLConnection {
        val conn = url.openConnection() as HttpURLConnection
        conn.connectTimeout = TIMEOUT_MS
        conn.readTimeout = TIMEOUT_MS
        conn.useCaches = false
        return conn
    }

    private fun timedGet(url: URL): Long {
        val start = System.nanoTime()
        val conn = open(url)
        try {
            if (conn.responseCode != 200) throw IOException("ping: HTTP " + conn.responseCode)
            conn.inputStream.use { it.readBytes() }
        } finally {
            conn.disconnect()
        }
        return (System.nanoTime() - start) / 1_000_000
    }

    private fun download(gen: Int, url: URL, bean: NetTestBean, callback: (NetTestBean, Int) -> Unit) {
        val conn = open(url)
        try {
            if (conn.responseCode != 200) throw IOException("download: HTTP " + conn.responseCode)
            val sampler = Sampler(bean.listDownloadingSpeed) { emit(gen, bean, TYPE_DOWNLOADING, callback) }
            conn.inputStream.use { input ->
                val buf = ByteArray(64 * 1024)
                // Reading ends at the end of the stream, on a stop, or after 10 s, whichever comes
                // first.
                while (gen == generation && !sampler.expired()) {
                    val n = input.read(buf)
                    if (n < 0) break
                    sampler.add(n.toLong())
                }
            }
            sampler.finish()
        } finally {
            conn.disconnect()
        }
    }

    private fun upload(gen: Int, url: URL, size: Long, bean: NetTestBean, callback: (NetTestBean, Int) -> Unit) {
        val conn = open(url)
        try {
            conn.doOutput = true
            conn.requestMethod = "POST"
            conn.setRequestProperty("Content-Type", "application/octet-stream")
            // Fixed-length streaming sends the body as it is written, instead of buffering all of
            // it to learn its length.
            conn.setFixedLengthStreamingMode(size)
            val sampler = Sampler(bean.listUploadSpeed) { emit(gen, bean, TYPE_UPLOADING, callback) }
            val buf = ByteArray(64 * 1024)
            buf.fill('0'.code.toByte())
            conn.outputStream.use { out ->
                var left = size
                while (left > 0) {
                    val n = minOf(left, buf.size.toLong()).toInt()
                    out.write(buf, 0, n)
                    left -= n
                    sampler.add(n.toLong())
                }
            }
            if (conn.responseCode != 200) throw IOException("upload: HTTP " + conn.responseCode)
            conn.inputStream.use { it.readBytes() }
            sampler.finish()
        } finally {
            conn.disconnect()
        }
    }

    /** Turns byte counts into one speed sample every SAMPLE_MS (and a last one at the end). */
    private class Sampler(private val samples: MutableList<Long>, private val onSample: () -> Unit) {
        private val start = System.nanoTime()
        private var lastTime = start
        private var bytes = 0L

        fun expired(): Boolean = (System.nanoTime() - start) / 1_000_000 > MAX_PHASE_MS

        fun add(n: Long) {
            bytes += n
            // A sample is taken on the first add that comes at least 200 ms after the previous
            // sample, so intervals usually run a little longer than 200 ms.
            if ((System.nanoTime() - lastTime) / 1_000_000 >= SAMPLE_MS) sample()
        }

        fun finish() {
            // Sends the leftover bytes as a last sample. If nothing is left and there are no
            // samples yet, it still adds one zero sample, so the list is never empty.
            if (bytes > 0 || samples.isEmpty()) sample()
        }

        private fun sample() {
            val now = System.nanoTime()
            // For example, 2,000,000 bytes over 250 ms give 8,000,000 bytes/s; the floor of 1 ns
            // avoids dividing by zero.
            val nanos = maxOf(now - lastTime, 1L)
            synchronized(samples) { samples.add(bytes * 1_000_000_000L / nanos) }
            lastTime = now
            bytes = 0
            onSample()
        }
    }

    companion object {
        const val TYPE_DOWNLOADING = 1
        const val TYPE_DOWNLOAD_FAIL = 3
        const val TYPE_UPLOADING = 4
        const val TYPE_UPLOAD_FAIL = 6
        const val TYPE_DELAY = 8
        const val TYPE_DONE = 9

        private const val DEFAULT_BYTES = 8L * 1024 * 1024
        private const val TIMEOUT_MS = 10_000
        private const val SAMPLE_MS = 200L
        private const val MAX_PHASE_MS = 10_000L

        private val instance by lazy { NetTestManager() }

        fun get(): NetTestManager = instance

        /**
         * The system property overrides the default built from toolsBaseUrl().
         */
        fun serverUrl(): String = System.getProperty("jallenia.speedtest.url") ?: (toolsBaseUrl() + "api/")
    }
}
