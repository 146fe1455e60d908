package com.landevik.tuanzimojiapp.bean

/**
 * 启动页图片数据类
 */
data class SplashImageBean(
    val contents: String?,
    val id: Int?,
    val image_path: String?,
    val return_url: String?
)
