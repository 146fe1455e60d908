package com.landevik.tuanzimojiapp.bean

import o.vw0

/**
 * 列表请求参数
 */
data class ItemListRequest(
    @vw0("category_id")
    val categoryId: Int,
    val page: Int = 1,
    @vw0("page_size")
    val pageSize: Int = 20
)
