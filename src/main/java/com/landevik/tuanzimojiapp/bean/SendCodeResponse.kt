package com.landevik.tuanzimojiapp.bean

/**
 * 发送验证码响应数据
 */
data class SendCodeResponse(
    val success: Boolean = false,
    val message: String? = null
)
