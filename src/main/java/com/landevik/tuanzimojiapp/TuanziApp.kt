/*
 * Runs at process start: it configures the ad SDK with the app's activity classes and policy URLs,
 * then exposes itself and its application context through the companion's lateinit fields. It then
 * runs SdkInitializer and ServiceInitializer and builds the shared ApiService.
 */
package com.landevik.tuanzimojiapp

import android.content.Context
import com.landevik.tuanzimojiapp.api.RetrofitFactory
import com.landevik.tuanzimojiapp.ui.login.SplashActivity
import com.landevik.tuanzimojiapp.ui.webview.WebViewActivity
import com.hh.hhlib.base.BaseApp
import com.wbyazta.sdk.core.JuheAdConfig
import com.wbyazta.sdk.core.JuheAdManager
import common.SdkInitializer
import common.ServiceInitializer

/**
 * 自定义Application
 *
 * 初始化SDK、AppContext和其他全局配置
 */
class TuanziApp : BaseApp() {

    companion object {
        lateinit var instance: TuanziApp

        lateinit var appContext: Context
    }

    override fun onCreate() {
        super.onCreate()

        JuheAdManager.j.a().L(
            this,
            JuheAdConfig(
                baseUrl = "https://app.server.example",
                privacyPolicyActivityClass = WebViewActivity::class.java,
                userAgreementUrl = getString(R.string.user_agreement_url),
                privacyPolicyUrl = getString(R.string.privacy_policy_url),
                mainActivityClass = MainActivity::class.java,
                splashActivityClass = SplashActivity::class.java,
                debug = true,
                channelCode = "HUAWEI"
            )
        )
        // instance and appContext are assigned only here; reading either earlier throws
        // UninitializedPropertyAccessException.
        appContext = applicationContext
        instance = this

        SdkInitializer.init(this)
        ServiceInitializer.init(this)

        // 初始化网络请求
        RetrofitFactory.initApiService()
    }
}
