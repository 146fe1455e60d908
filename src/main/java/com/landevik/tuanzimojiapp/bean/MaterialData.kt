/*
 * A named category holding a list of strings; every field has a default, so an empty instance is
 * valid.
 */
package com.landevik.tuanzimojiapp.bean

data class MaterialData(
    val id: Int = 0,
    val classifyName: String = "",
    val data: List<String> = emptyList()
)
