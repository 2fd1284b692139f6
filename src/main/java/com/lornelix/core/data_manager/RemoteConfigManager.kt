/*
 * Wraps the Firebase Remote Config singleton: the constructor sets a minimum fetch interval,
 * refreshConfig fetches and activates values, and getFlag reads booleans from the active set.
 */
package com.lornelix.core.data_manager

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class RemoteConfigManager {
    private val remoteConfig: FirebaseRemoteConfig

    init {
        val instance: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(MIN_FETCH_INTERVAL_SECONDS)
            .build()
        instance.setConfigSettingsAsync(configSettings)
        this.remoteConfig = instance
    }

    fun refreshConfig() {
        // The returned Task is ignored, so getFlag keeps returning the previously active values
        // until activation completes.
        remoteConfig.fetchAndActivate()
    }

    fun getFlag(name: String): Boolean {
        return remoteConfig.getBoolean(name)
    }

    val remoteConfig1: FirebaseRemoteConfig
        get() = remoteConfig

    companion object {
        /**
         * 10800 seconds is three hours between fetches.
         */
        const val MIN_FETCH_INTERVAL_SECONDS: Long = 10800L
    }
}
