// Stands in for the ad SDK com.wbyazta.sdk.core (not available): keeps the config, shows no ads.
// The obfuscated names (j, a, L) are the ones the app calls.
package com.wbyazta.sdk.core

import android.app.Application

class JuheAdManager {
    var config: JuheAdConfig? = null
        private set

    fun L(app: Application, config: JuheAdConfig) {
        this.config = config
    }

    object j {
        private val instance = JuheAdManager()
        fun a(): JuheAdManager = instance
    }
}
