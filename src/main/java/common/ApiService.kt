/*
 * Retrofit description of the server calls. Each method is a POST whose relative path is resolved
 * against the client's base URL, and whose request object becomes the body. Most answers come
 * wrapped in ApiResponse, while fetchMaterials and login return a raw JsonElement for the caller
 * to read.
 */
package common

import com.google.gson.JsonElement
import com.landevik.tuanzimojiapp.bean.ApiResponse
import com.landevik.tuanzimojiapp.bean.CategoryListRequest
import com.landevik.tuanzimojiapp.bean.EmojiCategory
import com.landevik.tuanzimojiapp.bean.EmojiItem
import com.landevik.tuanzimojiapp.bean.EmptyRequest
import com.landevik.tuanzimojiapp.bean.ItemListRequest
import com.landevik.tuanzimojiapp.bean.LoginRequest
import com.landevik.tuanzimojiapp.bean.MaterialRequest
import com.landevik.tuanzimojiapp.bean.SendCodeRequest
import com.landevik.tuanzimojiapp.bean.SendCodeResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface ApiService {
    @POST("api/category/list")
    suspend fun getCategoryList(@Body request: CategoryListRequest): ApiResponse<List<EmojiCategory>>

    @POST("api/item/list")
    suspend fun getItemList(@Body request: ItemListRequest): ApiResponse<List<EmojiItem>>

    @POST("api/material/list")
    suspend fun fetchMaterials(@Body request: MaterialRequest): JsonElement

    @POST("api/sms/send")
    suspend fun sendCode(@Body request: SendCodeRequest): ApiResponse<SendCodeResponse>

    @POST("api/login")
    suspend fun login(@Body request: LoginRequest): JsonElement

    /**
     * The id fills the {id} path segment, so id 7 posts to api/item/7/view; recordDownload builds
     * its path the same way.
     */
    @POST("api/item/{id}/view")
    suspend fun recordView(@Path("id") id: Int, @Body request: EmptyRequest): ApiResponse<EmojiItem>

    @POST("api/item/{id}/download")
    suspend fun recordDownload(@Path("id") id: Int, @Body request: EmptyRequest): ApiResponse<EmojiItem>
}
