package com.landevik.tuanzimojiapp.bean

/**
 * 素材列表请求
 */
data class MaterialRequest(
    val oneLevelClassifyId: Int
)
