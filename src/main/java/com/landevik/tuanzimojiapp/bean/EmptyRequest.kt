/*
 * Request body carrying only a package name, which defaults to this app's own package.
 */
package com.landevik.tuanzimojiapp.bean

import com.google.gson.annotations.SerializedName

data class EmptyRequest(
    @SerializedName("package_name")
    val packageName: String = "com.landevik.tuanzimojiapp"
)
