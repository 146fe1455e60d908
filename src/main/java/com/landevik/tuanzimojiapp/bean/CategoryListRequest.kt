/*
 * Paging query defaults: page 1, 20 items, isHot null unless set.
 */
package com.landevik.tuanzimojiapp.bean

import o.vw0

data class CategoryListRequest(
    val page: Int = 1,
    @vw0("page_size")
    val pageSize: Int = 20,
    @vw0("is_hot")
    val isHot: Boolean? = null
)
