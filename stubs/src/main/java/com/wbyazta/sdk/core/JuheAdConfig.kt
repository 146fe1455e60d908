// Stands in for the ad SDK com.wbyazta.sdk.core (not available): the configuration TuanziApp passes.
package com.wbyazta.sdk.core

class JuheAdConfig(
    val baseUrl: String,
    val privacyPolicyActivityClass: Class<*>,
    val userAgreementUrl: String,
    val privacyPolicyUrl: String,
    val mainActivityClass: Class<*>,
    val splashActivityClass: Class<*>,
    val debug: Boolean,
    val channelCode: String
)
