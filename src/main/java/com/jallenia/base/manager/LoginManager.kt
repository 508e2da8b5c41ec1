/*
 * Thin facade: both members forward to UserInfoManager, which loads the stored user the first time
 * it is used.
 */
package com.jallenia.base.manager

/**
 * 登录状态，读取UserInfoManager保存的用户
 */
object LoginManager {

    val userId: String
        get() = UserInfoManager.userId

    fun isMember(): Boolean {
        return UserInfoManager.isMember()
    }
}
