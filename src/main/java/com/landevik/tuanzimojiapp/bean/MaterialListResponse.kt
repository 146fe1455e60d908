package com.landevik.tuanzimojiapp.bean

/**
 * 素材列表响应
 */
data class MaterialListResponse(
    val succ: Boolean = false,
    val statusCode: Int = 0,
    val data: List<MaterialData> = emptyList()
)
