/*
 * Paging query defaults: page 1, 20 items, isHot null unless set.
 */
package com.landevik.tuanzimojiapp.bean

import com.google.gson.annotations.SerializedName

data class CategoryListRequest(
    val page: Int = 1,
    @SerializedName("page_size")
    val pageSize: Int = 20,
    @SerializedName("is_hot")
    val isHot: Boolean? = null
)
