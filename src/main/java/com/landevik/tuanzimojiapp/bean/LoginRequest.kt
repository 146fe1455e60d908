package com.landevik.tuanzimojiapp.bean

import com.google.gson.annotations.SerializedName

/**
 * 登录请求
 * 字段1: 手机号码
 * 字段2：验证码
 */
data class LoginRequest(
    val phone: String,
    val code: String,
    @SerializedName("package_name")
    val packageName: String = "com.landevik.tuanzimojiapp"
)
