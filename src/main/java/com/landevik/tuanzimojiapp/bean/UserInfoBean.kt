/*
 * Mutable profile and token holder; userBean at the top level is the one shared instance that
 * UserInfoManager loads and saves.
 */
package com.landevik.tuanzimojiapp.bean

class UserInfoBean {
    var nickName: String? = null
    var phonenumber: String? = null
    var access_token: String? = null
    var userId: String? = null
    var avatar: String? = null
    var userName: String? = null
    var dept: DeptBean? = null
}

var userBean = UserInfoBean()
