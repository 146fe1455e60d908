package com.landevik.tuanzimojiapp.bean

import o.vw0

/**
 * 登录请求
 * 字段1: 手机号码
 * 字段2：验证码
 */
data class LoginRequest(
    val phone: String,
    val code: String,
    @vw0("package_name")
    val packageName: String = "com.landevik.tuanzimojiapp"
)
