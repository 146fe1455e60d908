package com.landevik.tuanzimojiapp.bean

import o.vw0

/**
 * 素材列表请求
 */
data class MaterialRequest(
    @vw0("oneLevelClassifyId")
    val oneLevelClassifyId: Int
)
