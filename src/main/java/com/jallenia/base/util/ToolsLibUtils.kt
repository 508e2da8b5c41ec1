/*
 * Forwards app start-up setup to ToolsLib, passing the application, the stored user token, the app
 * version and the channel.
 */
package com.jallenia.base.util

import android.app.Application
import com.jallenia.base.config.AppInfo
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.tools.ToolsLib

object ToolsLibUtils {
    private var isLibAdInitPrivacy = false

    fun init(app: Application) {
        // The token, version and channel are read at each call, so values changed before calling
        // are the ones passed.
        ToolsLib.init(
            app,
            UserInfoManager.getToken(),
            AppInfo.version,
            AppInfo.channel, "2", "100004"
        )
    }

    fun initPrivacy(app: Application) {
    }
}
