package com.landevik.tuanzimojiapp.bean

import com.google.gson.annotations.SerializedName

/**
 * 登录响应
 */
data class LoginResponse(
    val user: UserInfo? = null,
    @SerializedName("access_token")
    val accessToken: String = "",
    @SerializedName("token_type")
    val tokenType: String = "bearer"
)
