/*
 * Immutable record for one emoji-maker template; every field has a default (zero, empty string,
 * empty list or false), so it can be built with no arguments.
 */
package com.landevik.tuanzimojiapp.bean

import com.google.gson.annotations.SerializedName

data class EmojiMakerTemplate(
    val id: Int = 0,
    @SerializedName("category_id")
    val categoryId: Int = 0,
    val name: String = "",
    @SerializedName("cover_url")
    val coverUrl: String = "",
    @SerializedName("use_count")
    val useCount: Int = 0,
    val tags: List<String> = emptyList(),
    @SerializedName("is_hot")
    val isHot: Boolean = false,
    @SerializedName("is_new")
    val isNew: Boolean = false,
    @SerializedName("is_vip")
    val isVip: Boolean = false
)
