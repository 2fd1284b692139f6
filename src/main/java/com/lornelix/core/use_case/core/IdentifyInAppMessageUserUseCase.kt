package com.lornelix.core.use_case.core

import android.util.Log
import com.seldevel.Seldevel
import com.lornelix.core.AppCoordinator
import com.lornelix.core.R
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.util.Tracker

/**
 * Properties sent with the Seldevel identify call are built from SessionManager state, so calling
 * this before a user is in session does nothing.
 */
class IdentifyInAppMessageUserUseCase(
    private val sessionManager: SessionManager = SessionManager,
    private val getLanguageUseCase: LocaleTagHelper =
        LocaleTagHelper(),
    private val seldevel: Seldevel = AppCoordinator.seldevel
) {

    /**
     * Identify the current user within the Seldevel system, together with user, account and app properties.
     *
     * @param getString Function to get locale-specific strings by resource Id.
     */
    fun identify(getString: ((Int) -> String)? = null) {
        // Without a current user or a user id there is nothing to identify, so the call returns
        // before any Seldevel call is made.
        val user = sessionManager.currentUser ?: return
        val userId = user.id ?: return
        Log.d(LOG_TAG, "Seldevel identify::$userId")

        val language = getLanguageUseCase.getLocaleTag()
        // A missing user, permissions or flag all count as not an administrator, so the value is
        // always "true" or "false".
        val isAdministrator = sessionManager.currentUser?.permissions?.administrator == true
        val administrator = isAdministrator.toString()
        val editionId = sessionManager.accountSession.account?.editionId ?: ""
        val whiteLabeled = Tracker.whiteLabelled
        // With no getString supplied, application is sent as an empty string.
        val application = getString?.invoke(R.string.application_name) ?: ""
        val timeZone = sessionManager.currentUser?.timeZone?.timeZone ?: ""
        val environment = sessionManager.environment.value
        val accountId = sessionManager.accountSession.account?.id ?: ""
        val accountType = sessionManager.accountSession.account?.type?.apiName ?: ""
        // The cluster id is the second dot-separated part of the host
        val clusterId = sessionManager.host?.split(".")?.getOrNull(1) ?: ""

        // Missing account, time zone or edition values are sent as empty strings rather than left
        // out, so every key is always present.
        val properties = mapOf(
            KEY_PRODUCT to VALUE_PRODUCT,
            KEY_LANGUAGE to language,
            KEY_ADMINISTRATOR to administrator,
            KEY_EDITION_ID to editionId,
            KEY_WHITE_LABELED to whiteLabeled,
            KEY_APPLICATION to application,
            KEY_TIME_ZONE to timeZone,
            KEY_ENVIRONMENT to environment,
            KEY_PLATFORM to VALUE_MOBILE,
            KEY_ACCOUNT_ID to accountId,
            KEY_ACCOUNT_TYPE to accountType,
            KEY_OS to VALUE_OS_ANDROID,
            KEY_CLUSTER_ID to clusterId,
            KEY_APP_VERSION to "10.1.5"
        )
        Log.d(LOG_TAG, "Seldevel properties: $properties")
        // Identify runs first so that the "android" event that follows is recorded against this
        // user.
        seldevel.identify(userId, properties)
        seldevel.track(ANDROID_EVENT)
    }

    companion object {
        const val LOG_TAG = "IdentifyInAppMessageUserUseCase"
        const val ANDROID_EVENT = "android"

        const val KEY_PRODUCT = "product"
        const val VALUE_PRODUCT = "VMS"

        const val KEY_LANGUAGE = "language"

        const val KEY_ADMINISTRATOR = "administrator"

        const val KEY_EDITION_ID = "editionId"

        const val KEY_WHITE_LABELED = "whiteLabeled"

        const val KEY_APPLICATION = "application"

        const val KEY_TIME_ZONE = "timeZone"

        const val KEY_ENVIRONMENT = "environment"

        const val KEY_PLATFORM = "platform"
        const val VALUE_MOBILE = "mobile"

        const val KEY_ACCOUNT_ID = "accountId"

        const val KEY_ACCOUNT_TYPE = "accountType"

        const val KEY_OS = "os"
        const val VALUE_OS_ANDROID = "Android"

        const val KEY_CLUSTER_ID = "clusterId"

        const val KEY_APP_VERSION = "appVersion"
    }
}
