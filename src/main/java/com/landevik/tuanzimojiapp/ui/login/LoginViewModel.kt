/*
 * Runs a phone-number login screen that sends a verification code and then signs in with it.
 * Callers set phone, code and agreed directly, then call sendCode or login. Each call checks its
 * inputs and then starts a coroutine in viewModelScope that calls the API. All results go out
 * through one StateFlow of State. Every update copies the current State, so a field keeps its
 * value until a later copy changes it. clearError clears only the message fields.
 */
package com.landevik.tuanzimojiapp.ui.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landevik.tuanzimojiapp.api.RetrofitFactory
import com.landevik.tuanzimojiapp.bean.LoginRequest
import com.landevik.tuanzimojiapp.bean.LoginResponse
import com.landevik.tuanzimojiapp.bean.SendCodeRequest
import com.google.gson.Gson
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import common.ServiceInitializer

class LoginViewModel : ViewModel() {

    /**
     * sending and logging are true while a request is running. countdown is the number of seconds
     * left before a resend. error and success hold messages that stay until clearError or the next
     * request clears them.
     */
    data class State(
        val sending: Boolean = false,
        val countdown: Int = 0,
        val logging: Boolean = false,
        val error: String? = null,
        val success: String? = null,
        val loginSuccess: Boolean = false
    )

    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state

    private val gson = Gson()
    /**
     * Holds the running countdown loop so that a new countdown can cancel the old one.
     */
    private var countdownJob: Job? = null

    var phone = ""

    var code = ""

    var agreed = true

    fun clearError() {
        _state.value = _state.value.copy(error = null, success = null)
    }

    fun login() {
        // 校验
        if (phone.length != 11) {
            // The phone must be exactly 11 characters and the code at least 4. If a check fails,
            // only error is set and no request is launched.
            _state.value = _state.value.copy(error = "请输入正确的手机号"); return
        }
        if (code.length < 4) {
            _state.value = _state.value.copy(error = "请输入验证码"); return
        }
        if (!agreed) {
            _state.value = _state.value.copy(error = "请先阅读并同意用户协议和隐私政策"); return
        }

        viewModelScope.launch {
            _state.value = _state.value.copy(logging = true, error = null, success = null)
            try {
                val resp = RetrofitFactory.getApiService().login(LoginRequest(phone, code))
                val root = resp.asJsonObject
                // The payload may or may not be wrapped. Both {"data":{...}} and a flat object
                // parse the same way, because the root is used when "data" is missing or is not an
                // object.
                val data = if (root.has("data") && root.get("data").isJsonObject) root.getAsJsonObject("data") else root

                // A parse failure gives null instead of throwing, so the failure branch below
                // handles it.
                val loginResp = runCatching { gson.fromJson(data, LoginResponse::class.java) }.getOrNull()

                val token = loginResp?.accessToken ?: ""
                val user = loginResp?.user

                // Login succeeds only with a non-empty token, a non-null user and an id above 0. A
                // user with id 0 is treated as a failure.
                if (token.isNotEmpty() && user != null && user.id > 0) {
                    ServiceInitializer.saveSession(token, user)
                    _state.value = _state.value.copy(logging = false, loginSuccess = true)
                } else {
                    // Shows the server's message field when one is present, and a fixed text
                    // otherwise.
                    val msg = if (root.has("message")) root.get("message").asString else null
                    _state.value = _state.value.copy(logging = false, error = msg ?: "登录失败,请重试")
                }
            } catch (e: Exception) {
                // Network errors, and any response whose root is not a JSON object, end up here.
                // Loading stops and the exception message is shown.
                _state.value = _state.value.copy(logging = false, error = "登录失败: ${e.message}")
            }
        }
    }

    fun sendCode() {
        if (phone.length != 11) {
            _state.value = _state.value.copy(error = "请输入正确的手机号")
            return
        }
        viewModelScope.launch {
            _state.value = _state.value.copy(sending = true, error = null, success = null)
            try {
                val respObj = RetrofitFactory.getApiService().sendCode(SendCodeRequest(phone))
                // Sent when the response reports success, or else when its data does
                val success = respObj.isSucces || respObj.data?.success == true
                if (success) {
                    _state.value = _state.value.copy(sending = false, success = "验证码已发送")
                    startCountdown()
                } else {
                    _state.value = _state.value.copy(sending = false, error = respObj.message ?: "发送失败")
                }
            } catch (e: Exception) {
                _state.value = _state.value.copy(sending = false, error = "发送失败: ${e.message}")
            }
        }
    }

    private fun startCountdown() {
        // Cancelling first stops two loops from counting down the same field at once, which would
        // make it drop by two each second.
        countdownJob?.cancel()
        countdownJob = viewModelScope.launch {
            // Counts from 60 down to 0, one step per second, for about one minute in total.
            _state.value = _state.value.copy(countdown = 60)
            while (_state.value.countdown > 0) {
                delay(1000)
                _state.value = _state.value.copy(countdown = _state.value.countdown - 1)
            }
        }
    }
}
