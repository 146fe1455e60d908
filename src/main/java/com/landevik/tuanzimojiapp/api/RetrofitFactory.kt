/*
 * Keeps one process-wide ApiService. It is built from an OkHttp client, with the request
 * interceptor, logging turned off and 30-second timeouts, and a Retrofit instance using lenient
 * Gson. getApiService creates it on first use under a lock; initApiService creates it at once.
 */
package com.landevik.tuanzimojiapp.api

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import common.ApiEndpoints
import common.ApiService
import common.RequestInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitFactory {

    /**
     * Built on the first getGson call and then shared by every converter.
     */
    private val gsonLazy: Lazy<Gson> = lazy {
        GsonBuilder().setLenient().create()
    }

    private var apiService: ApiService? = null

    fun getGson(): Gson = gsonLazy.value

    private fun createOkHttpClient(): OkHttpClient {
        val logging = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE  // 关闭网络日志打印
        }
        return OkHttpClient.Builder()
            .addInterceptor(RequestInterceptor())
            .addInterceptor(logging)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    private fun createRetrofit(okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(ApiEndpoints.baseUrl())
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(getGson()))
            .build()
    }

    fun getApiService(): ApiService {
        if (apiService == null) {
            synchronized(this) {
                if (apiService == null) {
                    initApiService()
                }
            }
        }
        return apiService!!
    }

    fun initApiService() {
        // Later calls, such as from getApiService after TuanziApp.onCreate has run, keep the
        // existing instance.
        if (apiService != null) return
        apiService = createRetrofit(createOkHttpClient()).create(ApiService::class.java)
    }
}
