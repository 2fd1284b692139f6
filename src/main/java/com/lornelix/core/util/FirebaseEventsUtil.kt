package com.lornelix.core.util

import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale

object FirebaseEventsUtil {
    private const val TAG = "FirebaseEventsUtil"
    private const val PARAM_METADATA = "metadata"

    private var firebaseAnalytics: FirebaseAnalytics? = null

    enum class EventType {
        LAYOUT_CHIPS_SCROLL,
        LAYOUT_CHIPS_CLICK,
        LAYOUT_CREATE_SEARCH,
        HISTORY_BROWSER_PLAY_BUTTON_CLICK,
        HISTORY_BROWSER_LIVE_VIDEO_BUTTON_CLICK,
        HISTORY_BROWSER_TIMELINE_SCROLL,
        HISTORY_BROWSER_DATE_SET,
        HISTORY_BROWSER_DOWNLOAD_REQUEST,
        DASHBOARD_SAVE_NEW_BRIDGE,
        BRIDGE_CONFIGURATOR_LOGIN,
        BRIDGE_CONFIGURATOR_OPEN,
        ERROR_HTTP_RESPONSE,
        OUTPUT_ACTIVATION_SUCCEED,
        OUTPUT_ACTIVATION_FAILED,
        OUTPUT_DEACTIVATION_SUCCEED,
        OUTPUT_DEACTIVATION_FAILED,
        DOWNLOADS_DOWNLOAD_CLICK
    }

    enum class PropertyType {
        BUSINESS_TYPE,
        SMALL_BUSINESS,                                 // 1-20
        NORMAL_BUSINESS,                                // 20-100
        LARGE_BUSINESS,                                 // 100-500
        CORPORATE_BUSINESS                              // 500+
    }

    fun log(eventType: EventType, metadata: String? = null) {
        // Event names are the enum names lowercased, e.g. LAYOUT_CHIPS_CLICK becomes
        // "layout_chips_click"; the default locale can change the casing of some letters.
        val eventName = eventType.toString().lowercase(Locale.getDefault())
        var bundle: Bundle? = null
        // Without metadata the event is logged with a null bundle, so it carries no parameters.
        metadata?.let {
            bundle = Bundle().apply { putString(PARAM_METADATA, it) }
        }
        getFirebaseAnalytics().logEvent(eventName, bundle)
        Log.d(TAG, "Firebase Event: $eventName")
    }

    fun logCamerasAmount(camerasCount: Int) {
        // Ranges share their ends, and the first match wins: 20 is small and 100 is normal. Zero
        // and negative counts fall through to corporate.
        val campaignType = when (camerasCount) {
            in 1..20 -> PropertyType.SMALL_BUSINESS
            in 20..100 -> PropertyType.NORMAL_BUSINESS
            in 100..500 -> PropertyType.LARGE_BUSINESS
            else -> PropertyType.CORPORATE_BUSINESS
        }.toString().lowercase(Locale.getDefault())

        // The property name is "business_type" and the value is the lowercased tier name.
        getFirebaseAnalytics().setUserProperty(
            PropertyType.BUSINESS_TYPE.toString().lowercase(Locale.getDefault()),
            campaignType
        )
        Log.d(TAG, "Firebase Property: $campaignType")
    }

    /**
     * The instance is created on first use from the application held in CoreHolder, then cached
     * for later calls.
     */
    private fun getFirebaseAnalytics() : FirebaseAnalytics {
        if(firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(CoreHolder.holder.application)
        }
        return firebaseAnalytics!!
    }
}
