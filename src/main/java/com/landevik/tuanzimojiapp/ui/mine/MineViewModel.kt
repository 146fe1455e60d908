package com.landevik.tuanzimojiapp.ui.mine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.landevik.tuanzimojiapp.bean.userBean
import common.ServiceInitializer

/** The Mine header from the saved session: login state, nickname and a stats line. */
class MineViewModel : ViewModel() {

    private val _loginStatus = MutableLiveData<Boolean>()
    val loginStatus: LiveData<Boolean> = _loginStatus

    private val _profile = MutableLiveData<String>()
    val profile: LiveData<String> = _profile

    private val _stats = MutableLiveData<String>()
    val stats: LiveData<String> = _stats

    fun loadUserData() {
        val isLogin = ServiceInitializer.isLoggedIn()
        _loginStatus.value = isLogin
        if (isLogin) {
            val phone = userBean.phonenumber.orEmpty()
            _profile.value = userBean.nickName ?: phone
            _stats.value = if (phone.length == 11) "手机号 ${phone.take(3)}****${phone.takeLast(4)}" else phone
        } else {
            _profile.value = "点击登录"
            _stats.value = "登录后同步你的表情"
        }
    }
}
