package com.jallenia.base.data.bean

/**
 * 用户信息（登录、注册、游客注册、注销接口返回）；游客没有手机号
 */
data class UserInfoBean(
    val token: String = "",
    val userId: String = "",
    val nickname: String = "",
    val avatar: String = "",
    val mobile: String = "",
    val isMember: Boolean = false
)
