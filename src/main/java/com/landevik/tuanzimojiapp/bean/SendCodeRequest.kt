package com.landevik.tuanzimojiapp.bean

import com.google.gson.annotations.SerializedName

/**
 * 发送验证码请求参数
 */
data class SendCodeRequest(
    val phone: String,
    @SerializedName("package_name")
    val packageName: String = "com.landevik.tuanzimojiapp"
)
