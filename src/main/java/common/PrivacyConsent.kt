/*
 * Holds consent in memory and writes each change through to preferences once init has supplied
 * them.
 */
package common

import android.content.Context
import android.content.SharedPreferences

/** Privacy consent, kept under "privacy_agreed" in "emoji_user_store"; init reloads it. */
object PrivacyConsent {
    private var prefs: SharedPreferences? = null

    var isAccepted: Boolean = false
        set(value) {
            field = value
            // Before init, prefs is null, so a change stays in memory only; init's own assignment
            // rewrites the stored value unchanged.
            prefs?.edit()?.putBoolean("privacy_agreed", value)?.apply()
        }

    fun init(context: Context) {
        val p = context.applicationContext.getSharedPreferences("emoji_user_store", Context.MODE_PRIVATE)
        prefs = p
        isAccepted = p.getBoolean("privacy_agreed", false)
    }
}
