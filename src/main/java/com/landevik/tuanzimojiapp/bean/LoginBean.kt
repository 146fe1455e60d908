package com.landevik.tuanzimojiapp.bean

/**
 * 登录 Bean
 */
data class LoginBean(
    val access_token: String,
    val expires_in: Int
)
