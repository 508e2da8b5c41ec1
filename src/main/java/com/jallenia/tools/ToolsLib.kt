/*
 * Stores the host application and the request values set by init. Every property has a private
 * setter, so init is the only way to change them. app is lateinit and throws if read before init,
 * while the other values start empty or null.
 */
package com.jallenia.tools

import android.app.Application

/**
 * Entry point of the tools library: keeps the host application and the values the tools backend
 * calls send along (see net/ToolsApi.kt).
 */
object ToolsLib {
    lateinit var app: Application
        private set
    var token: String? = null
        private set
    var version: String = ""
        private set
    var channel: String = ""
        private set
    var platform: String = ""
        private set
    var appId: String = ""
        private set

    fun init(app: Application, token: String?, version: String, channel: String, platform: String, appId: String) {
        this.app = app
        this.token = token
        this.version = version
        this.channel = channel
        this.platform = platform
        this.appId = appId
    }
}
