/*
 * Loads the saved privacy consent, so PrivacyConsent's setter can persist changes from then on.
 */
package common

import android.app.Application

object SdkInitializer {
    fun init(app: Application) {
        PrivacyConsent.init(app)
    }
}
