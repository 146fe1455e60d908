/*
 * Persists the shared userBean as JSON under KEY_USER_INFO: call init at startup to restore it and
 * saveUserInfo after changing it.
 */
package com.landevik.tuanzimojiapp.bean

import com.google.gson.Gson
import com.hh.hhlib.kotlinev.util.toJson
import com.hh.hhlib.util.Preference

object UserInfoManager {
    var KEY_USER_INFO = "KEY_USER_INFO"

    private var userJson by Preference(KEY_USER_INFO, "")

    fun init() {
        // An empty string means nothing was saved, so userBean is left unchanged.
        if (userJson != "") {
            userBean = Gson().fromJson(userJson, UserInfoBean::class.java)
        }
    }
    fun clearUserInfo(){
        userJson = ""
    }

    fun saveUserInfo() {
        userJson = userBean.toJson()
    }
}
