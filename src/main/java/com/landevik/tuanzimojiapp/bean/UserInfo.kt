package com.landevik.tuanzimojiapp.bean

import o.vw0

/**
 * 用户信息数据类
 */
data class UserInfo(
    val id: Int = 0,
    val phone: String? = null,
    val nickname: String? = null,
    @vw0("is_active")
    val isActive: Boolean = true,
    @vw0("created_at")
    val createdAt: String = "",
    @vw0("updated_at")
    val updatedAt: String = "",
    @vw0("last_login_at")
    val lastLoginAt: String? = null
)
