/*
 * Keeps the login session in the shared userBean. init starts from an empty bean and lets
 * UserInfoManager load. saveSession replaces the bean whole and persists it. logout empties the
 * bean and clears storage.
 */
package common

import android.app.Application
import com.landevik.tuanzimojiapp.bean.UserInfo
import com.landevik.tuanzimojiapp.bean.UserInfoBean
import com.landevik.tuanzimojiapp.bean.UserInfoManager
import com.landevik.tuanzimojiapp.bean.userBean

/** The login session: token and user in the shared userBean, persisted by UserInfoManager. */
object ServiceInitializer {
    fun init(app: Application) {
        userBean = UserInfoBean()
        UserInfoManager.init()
    }

    /**
     * A non-empty token is the only test of being logged in.
     */
    fun isLoggedIn(): Boolean = !userBean.access_token.isNullOrEmpty()

    fun saveSession(token: String, user: UserInfo) {
        userBean = UserInfoBean().apply {
            access_token = token
            userId = user.id.toString()
            nickName = user.nickname
            phonenumber = user.phone
        }
        UserInfoManager.saveUserInfo()
    }

    fun logout() {
        userBean = UserInfoBean()
        UserInfoManager.clearUserInfo()
    }
}
