/*
 * Immutable record for one emoji-maker template; every field has a default (zero, empty string,
 * empty list or false), so it can be built with no arguments.
 */
package com.landevik.tuanzimojiapp.bean

import o.vw0

data class EmojiMakerTemplate(
    val id: Int = 0,
    @vw0("category_id")
    val categoryId: Int = 0,
    val name: String = "",
    @vw0("cover_url")
    val coverUrl: String = "",
    @vw0("use_count")
    val useCount: Int = 0,
    val tags: List<String> = emptyList(),
    @vw0("is_hot")
    val isHot: Boolean = false,
    @vw0("is_new")
    val isNew: Boolean = false,
    @vw0("is_vip")
    val isVip: Boolean = false
)
