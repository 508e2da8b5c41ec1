/*
 * Runs onSuccess at once when login is not required or UserInfoManager reports a logged-in user.
 * Otherwise it shows a login toast and drops the action, so nothing runs after a later login.
 */
package com.jallenia.startover_lib.base

import androidx.fragment.app.FragmentActivity
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.ToastUtil

/**
 * Runs an action only for a logged-in user when [needLogin] is set.
 */
object AuthGate {
    fun check(activity: FragmentActivity, needLogin: Boolean, onSuccess: () -> Unit) {
        if (!needLogin || UserInfoManager.isLogin()) {
            onSuccess()
        } else {
            ToastUtil.showShort("请先登录")
        }
    }
}
