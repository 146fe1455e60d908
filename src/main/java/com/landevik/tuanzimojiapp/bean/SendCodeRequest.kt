package com.landevik.tuanzimojiapp.bean

import o.vw0

/**
 * 发送验证码请求参数
 */
data class SendCodeRequest(
    val phone: String,
    @vw0("package_name")
    val packageName: String = "com.landevik.tuanzimojiapp"
)
