/*
 * Holds one emoji category parsed by Gson, mapping snake_case JSON keys onto these camelCase
 * properties.
 */
package com.landevik.tuanzimojiapp.bean

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so a no-argument constructor exists and keys absent from the JSON
 * keep these values.
 */
data class EmojiCategory(
    val id: Int = 0,
    @SerializedName("category_name")
    val categoryName: String = "",
    @SerializedName("cover_image")
    val coverImage: String = "",
    @SerializedName("emoji_count")
    val emojiCount: Int = 0,
    @SerializedName("sort_order")
    val sortOrder: Int = 0,
    @SerializedName("is_hot")
    val isHot: Boolean = false,
    val status: Boolean = true,
    @SerializedName("created_at")
    val createdAt: String = "",
    @SerializedName("updated_at")
    val updatedAt: String = ""
)
