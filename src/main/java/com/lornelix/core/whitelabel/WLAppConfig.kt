package com.lornelix.core.whitelabel

/**
 * Provides application configuration settings.
 *
 * @param appName The name of the application.
 * @param appVersion The current version of the application.
 * @param demoAccountEnabled Indicates whether the demo account is enabled.
 * @param demoEmail Demo account email address.
 * @param demoPassword Demo account password.
 */
data class WLAppConfig(
    val appName: String,
    val appVersion: String,
    val demoAccountEnabled: Boolean,
    val demoEmail: String,
    val demoPassword: String
)
