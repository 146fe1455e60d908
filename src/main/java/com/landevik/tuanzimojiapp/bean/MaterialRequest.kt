package com.landevik.tuanzimojiapp.bean

import com.google.gson.annotations.SerializedName

/**
 * 素材列表请求
 */
data class MaterialRequest(
    @SerializedName("oneLevelClassifyId")
    val oneLevelClassifyId: Int
)
