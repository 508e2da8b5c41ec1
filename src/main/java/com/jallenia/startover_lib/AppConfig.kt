/*
 * Holds one replaceable Provider that library code reads through provider(). Until install is
 * called, a default provider gives the app name from the host application's label and leaves every
 * other hook at the interface defaults.
 */
package com.jallenia.startover_lib

import android.view.View
import com.jallenia.base.util.Utils

/**
 * Settings of the red-packet library. A host app may install its own [Provider]; a null or zero
 * resource means "use the library's own".
 */
object AppConfig {

    interface Provider {
        val appName: String
        fun ruleLayoutRes(): Int? = null
        fun historyItemLayoutRes(): Int? = null
        fun leaveDialogLayoutRes(): Int? = null
        fun newUserDialogLayoutRes(): Int? = null
        fun immersiveEnabled(): Boolean? = null
        fun firstRewardIconRes(): Int = 0
        fun videoRewardIconRes(): Int = 0

        /** Animates a reward-history row; the library's own rows stay still. */
        fun showRewardAnimation(view: View, label: String, money: String) {}
    }

    /**
     * The default appName getter runs on every read, calling Utils.getApp each time, so it always
     * reflects the current label.
     */
    private var provider: Provider = object : Provider {
        override val appName: String
            get() = Utils.getApp().applicationInfo.loadLabel(Utils.getApp().packageManager).toString()
    }

    fun provider(): Provider = provider

    fun install(provider: Provider) {
        // Each install replaces the previous provider outright, and readers see whichever was
        // installed last.
        this.provider = provider
    }
}
