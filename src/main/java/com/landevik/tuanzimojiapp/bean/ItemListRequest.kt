package com.landevik.tuanzimojiapp.bean

import com.google.gson.annotations.SerializedName

/**
 * 列表请求参数
 */
data class ItemListRequest(
    @SerializedName("category_id")
    val categoryId: Int,
    val page: Int = 1,
    @SerializedName("page_size")
    val pageSize: Int = 20
)
