/*
 * Holds one emoji image record parsed by Gson, tied to an EmojiCategory through categoryId, with
 * snake_case JSON keys mapped by @SerializedName.
 */
package com.landevik.tuanzimojiapp.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, giving a no-argument constructor so keys missing from the JSON
 * keep these values; fileSize alone is a Long.
 */
data class EmojiItem(
    val id: Int = 0,
    @SerializedName("category_id")
    val categoryId: Int = 0,
    @SerializedName("image_url")
    val imageUrl: String = "",
    @SerializedName("file_size")
    val fileSize: Long = 0,
    val width: Int = 0,
    val height: Int = 0,
    @SerializedName("sort_order")
    val sortOrder: Int = 0,
    @SerializedName("is_hot")
    val isHot: Boolean = false,
    @SerializedName("view_count")
    val viewCount: Int = 0,
    @SerializedName("download_count")
    val downloadCount: Int = 0,
    val status: Boolean = true,
    @SerializedName("created_at")
    val createdAt: String = "",
    @SerializedName("updated_at")
    val updatedAt: String = ""
)
