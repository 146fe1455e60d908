package com.landevik.tuanzimojiapp.bean

import com.google.gson.annotations.SerializedName

/**
 * 表情包制作使用的分类模型。
 *
 * @property id 分类标识。
 * @property name 分类名称。
 * @property iconUrl 分类icon地址。
 */
data class EmojiMakerCategory(
    val id: Int = 0,
    val name: String = "",
    @SerializedName("icon_url")
    val iconUrl: String = "",
)
