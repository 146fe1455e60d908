/*
 * Adapts a code, message and data reply to BaseResponse; success means code 200 or 1, and missing
 * data throws.
 */
package com.landevik.tuanzimojiapp.bean

import com.hh.hhlib.notwork.BaseResponse

data class ApiResponse<T>(
    val code: Int = 0,
    val message: String? = null,
    val data: T? = null
) : BaseResponse<T>() {

    override fun getResponseCode(): Int = code

    override fun getResponseMsg(): String = message ?: ""

    override fun getResponseData(): T = data ?: error("response data is null")

    override fun isSucces(): Boolean = code == 200 || code == 1
}
