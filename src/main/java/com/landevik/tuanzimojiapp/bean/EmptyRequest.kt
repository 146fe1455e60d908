/*
 * Request body carrying only a package name, which defaults to this app's own package.
 */
package com.landevik.tuanzimojiapp.bean

import o.vw0

data class EmptyRequest(
    @vw0("package_name")
    val packageName: String = "com.landevik.tuanzimojiapp"
)
