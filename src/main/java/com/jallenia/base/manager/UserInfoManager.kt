/*
 * Keeps the current user in memory, loaded once from MMKV as Gson JSON. loginSuccess replaces it
 * and writes memory and store together, so later reads match. Every getter goes through current(),
 * so the first access may read storage.
 */
package com.jallenia.base.manager

import com.google.gson.Gson
import com.jallenia.base.data.bean.UserInfoBean
import com.jallenia.base.util.MMKVUtil

/**
 * 当前用户（游客或手机号用户），保存在MMKV
 */
object UserInfoManager {
    private const val KEY_USER_INFO = "user_info"

    private var userInfo: UserInfoBean? = null

    /**
     * JvmName moves the getter off getNickname, which would otherwise clash with the getNickname
     * function on the JVM.
     */
    @get:JvmName("nicknameValue")
    val nickname: String
        get() = getNickname()

    val avatar: String
        get() = current().avatar

    val userId: String
        get() = current().userId

    fun loginSuccess(user: UserInfoBean) {
        userInfo = user
        MMKVUtil.save(KEY_USER_INFO, Gson().toJson(user))
    }

    fun hasToken(): Boolean {
        return getToken().isNotEmpty()
    }

    fun getToken(): String {
        return current().token
    }

    /**
     * A tourist has a token but is not logged in.
     */
    fun isLogin(): Boolean {
        return hasToken() && !current().isTourist
    }

    fun isMember(): Boolean {
        return current().isMember
    }

    fun getNickname(): String {
        return current().nickname
    }

    private fun current(): UserInfoBean {
        userInfo?.let { return it }
        val json = MMKVUtil.get(KEY_USER_INFO, "")
        // When no JSON has been saved, a default UserInfoBean is built and cached just like a
        // loaded one.
        val user = if (json.isEmpty()) UserInfoBean() else Gson().fromJson(json, UserInfoBean::class.java)
        userInfo = user
        return user
    }
}
