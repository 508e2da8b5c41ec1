package com.jallenia.base.data.bean

/**
 * 用户信息（登录、注册、游客注册、注销接口返回）
 */
data class UserInfoBean(
    val token: String = "",
    val userId: String = "",
    val nickname: String = "",
    val avatar: String = "",
    val mobile: String = "",
    val isTourist: Boolean = false,
    val isMember: Boolean = false
)
