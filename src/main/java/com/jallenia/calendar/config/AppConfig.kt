/*
 * Singleton whose init performs one-time startup setup in a fixed order: shared utilities, MMKV
 * storage with error-level logging, usage-time tracking, app info, the tools library and
 * application hooks, then registers a message filter.
 */
package com.jallenia.calendar.config

import android.annotation.SuppressLint
import android.app.Application
import com.jallenia.base.config.AppInfo
import com.jallenia.base.util.ToolsLibUtils
import com.jallenia.base.util.UserTimeUtil
import com.jallenia.base.util.Utils
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import com.jallenia.base.util.ApplicationHooks
import com.jallenia.base.util.MessageFilter
import com.jallenia.base.util.MessageFilters

class AppConfig {
    companion object {
        /**
         * lazy defaults to synchronized initialization, so at most one AppConfig is created.
         */
        val INSTANCE: AppConfig by lazy { AppConfig() }
    }

    @SuppressLint("MissingPermission")
    fun init(application: Application){
        Utils.init(application)
        //初始化MMKV
        MMKV.initialize(application, MMKVLogLevel.LevelError);
        //初始化存储使用时间
        UserTimeUtil.startUse()
        //初始化App信息
        AppInfo.init(application)
        // 初始化工具库
        ToolsLibUtils.init(application)
        ApplicationHooks.install(application)
        // 注册一个全部拒绝的过滤器
        MessageFilters.add( object : MessageFilter() {
            override fun accept(code: Int, text: String?): Boolean {
                return false
            }
        })
    }
}
