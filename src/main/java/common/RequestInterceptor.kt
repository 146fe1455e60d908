package common

import com.landevik.tuanzimojiapp.bean.userBean
import okhttp3.Interceptor
import okhttp3.Response

/** Sends the saved session token (userBean, restored by UserInfoManager) as a bearer token. */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = userBean.access_token
        val request = chain.request()
        if (token.isNullOrEmpty()) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("Authorization", "Bearer $token").build())
    }
}
