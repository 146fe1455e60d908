package com.landevik.tuanzimojiapp.bean

import com.google.gson.annotations.SerializedName

/**
 * 用户信息数据类
 */
data class UserInfo(
    val id: Int = 0,
    val phone: String? = null,
    val nickname: String? = null,
    @SerializedName("is_active")
    val isActive: Boolean = true,
    @SerializedName("created_at")
    val createdAt: String = "",
    @SerializedName("updated_at")
    val updatedAt: String = "",
    @SerializedName("last_login_at")
    val lastLoginAt: String? = null
)
