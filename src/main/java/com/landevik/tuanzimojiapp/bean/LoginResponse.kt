package com.landevik.tuanzimojiapp.bean

import o.vw0

/**
 * 登录响应
 */
data class LoginResponse(
    val user: UserInfo? = null,
    @vw0("access_token")
    val accessToken: String = "",
    @vw0("token_type")
    val tokenType: String = "bearer"
)
