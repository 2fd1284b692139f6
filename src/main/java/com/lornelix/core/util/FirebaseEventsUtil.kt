/*
 * Sends analytics events, screen views and a business-size user property to Firebase Analytics,
 * naming each event after its enum constant in lowercase. The analytics instance is cached in a
 * nullable field. Either init fills it, or the first getFirebaseAnalytics call fetches it from
 * CoreHolder's application, so CoreHolder.holder must be set if init has not run. setCurrentScreen
 * stores a screen class that later logScreenView calls attach, and event metadata travels as one
 * string parameter.
 */
package com.lornelix.core.util

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale

object FirebaseEventsUtil {
    private const val TAG = "FirebaseEventsUtil"
    /**
     * Bundle key under which log puts the optional metadata string.
     */
    private const val PARAM_METADATA = "metadata"

    /**
     * Null until init or the first getFirebaseAnalytics call fills it.
     */
    private var firebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Each constant becomes its event name by lowercasing, so renaming a constant changes the name
     * reported to analytics.
     */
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
        ERROR_HTTP_RESPONSE,
        OUTPUT_ACTIVATION_SUCCEED,
        OUTPUT_ACTIVATION_FAILED,
        OUTPUT_DEACTIVATION_SUCCEED,
        OUTPUT_DEACTIVATION_FAILED,
        DOWNLOADS_DOWNLOAD_CLICK,
        BOTTOM_NAVIGATION_OPEN_MORE,
        BRIDGE_CONFIGURATOR_OPEN,
        HISTORY_BROWSER_BACK_CLICK,
        HISTORY_BROWSER_CALENDAR_APPLY_CLICK,
        HISTORY_BROWSER_CALENDAR_CANCEL,
        HISTORY_BROWSER_CALENDAR_CLICK,
        HISTORY_BROWSER_CALENDAR_DATE_CHANGE,
        HISTORY_BROWSER_CALENDAR_NOW_CLICK,
        HISTORY_BROWSER_CALENDAR_TIME_CHANGE,
        HISTORY_BROWSER_EXPORT_CLICK,
        HISTORY_BROWSER_FILTER_CANCEL_CLICK,
        HISTORY_BROWSER_FILTER_CLICK,
        HISTORY_BROWSER_FILTER_DONE_CLICK,
        HISTORY_BROWSER_FILTER_SELECT_ALL_CLICK,
        HISTORY_BROWSER_FISHEYE_CLICK,
        HISTORY_BROWSER_FISHEYE_VIEWPORTS_CLICK,
        HISTORY_BROWSER_LANDSCAPE,
        HISTORY_BROWSER_LIVE_VIDEO_CLICK,
        HISTORY_BROWSER_NEXT_EVENT_CLICK,
        HISTORY_BROWSER_NEXT_EVENT_LONG_CLICK,
        HISTORY_BROWSER_NEXT_FRAME_CLICK,
        HISTORY_BROWSER_NEXT_FRAME_LONG_CLICK,
        HISTORY_BROWSER_PANORAMIC_CLICK,
        HISTORY_BROWSER_PAUSE_CLICK,
        HISTORY_BROWSER_PLAY_CLICK,
        HISTORY_BROWSER_PORTRAIT,
        HISTORY_BROWSER_PREV_EVENT_CLICK,
        HISTORY_BROWSER_PREV_EVENT_LONG_CLICK,
        HISTORY_BROWSER_PREV_FRAME_CLICK,
        HISTORY_BROWSER_PREV_FRAME_LONG_CLICK,
        HISTORY_BROWSER_QUAD_CLICK,
        HISTORY_BROWSER_SINGLE_CLICK,
        HISTORY_BROWSER_TIMELINE_CLOSE_CLICK,
        HISTORY_BROWSER_TIMELINE_OPEN_CLICK,
        HISTORY_BROWSER_TIMELINE_ZOOM_IN,
        HISTORY_BROWSER_TIMELINE_ZOOM_OUT,
        HISTORY_BROWSER_VIDEO_ZOOM_IN,
        HISTORY_BROWSER_VIDEO_ZOOM_OUT,
        LAYOUT_PINCH_TO_ZOOM,
        LAYOUT_ORIENTATION,
        LIVE_VIDEO_BACK_CLICK,
        LIVE_VIDEO_FISHEYE_CLICK,
        LIVE_VIDEO_FISHEYE_VIEWPORTS_CLICK,
        LIVE_VIDEO_HISTORY_BROWSER_CLICK,
        LIVE_VIDEO_IO_ACTIVATE,
        LIVE_VIDEO_IO_DEACTIVATE,
        LIVE_VIDEO_LANDSCAPE,
        LIVE_VIDEO_PANORAMIC_CLICK,
        LIVE_VIDEO_PORTRAIT,
        LIVE_VIDEO_PTZ_CLICK,
        LIVE_VIDEO_PTZ_DOWN_CLICK,
        LIVE_VIDEO_PTZ_LEFT_CLICK,
        LIVE_VIDEO_PTZ_RIGHT_CLICK,
        LIVE_VIDEO_PTZ_UP_CLICK,
        LIVE_VIDEO_PTZ_ZOOM_IN_CLICK,
        LIVE_VIDEO_PTZ_ZOOM_OUT_CLICK,
        LIVE_VIDEO_QUAD_CLICK,
        LIVE_VIDEO_SINGLE_CLICK,
        LIVE_VIDEO_SPEAKER_CLICK,
        MORE_MENU_OPEN_VSP_SEARCH,
        NETWORK_CAPABILITIES_INIT_CELLULAR,
        NETWORK_CAPABILITIES_INIT_WIFI,
        NETWORK_CAPABILITIES_SWITCH_CELLULAR,
        NETWORK_CAPABILITIES_SWITCH_WIFI,
        USERS_CREATE_CLICK,
        VIDEOSEARCH_CAMERA_CLICK,
        VIDEOSEARCH_CAMERA_VIEWALL,
        VIDEOSEARCH_PERSON_VIEWALL,
        VIDEOSEARCH_SEARCH_QUERY,
        VIDEOSEARCH_SWIPE_RIGHT,
        VIDEOSEARCH_VEHICLE_VIEWALL,
        VIDEOSEARCH_VIEW_IN_HISTORY_BROWSER,
        VSP_FILTER_ACCESS_TYPE_CLICK,
        VSP_FILTER_ACCESS_TYPE_CLOSE_CLICK,
        VSP_FILTER_ACCESS_TYPE_DONE_CLICK,
        VSP_FILTER_CAMERAS_CLICK,
        VSP_FILTER_CAMERAS_CLOSE_CLICK,
        VSP_FILTER_CAMERAS_DONE_CLICK,
        VSP_FILTER_COLORS_CLICK,
        VSP_FILTER_COLORS_CLOSE_CLICK,
        VSP_FILTER_COLORS_DONE_CLICK,
        VSP_FILTER_DIRECTION_CLICK,
        VSP_FILTER_DIRECTION_CLOSE_CLICK,
        VSP_FILTER_DIRECTION_DONE_CLICK,
        VSP_FILTER_MAKES_CLICK,
        VSP_FILTER_MAKES_CLOSE_CLICK,
        VSP_FILTER_MAKES_DONE_CLICK,
        VSP_FILTER_USER_DATA_CLICK,
        VSP_FILTER_USER_DATA_CLOSE_CLICK,
        VSP_FILTER_USER_DATA_DONE_CLICK,
        VSP_FILTER_VEHICLE_TYPE_CLICK,
        VSP_FILTER_VEHICLE_TYPE_CLOSE_CLICK,
        VSP_FILTER_VEHICLE_TYPE_DONE_CLICK,
        VSP_SEARCH_CALENDAR_CLICK,
        VSP_SEARCH_CALENDAR_CLOSE,
        VSP_SEARCH_CALENDAR_OK_CLICK,
        VSP_SEARCH_DETAILS_SCROLL,
        VSP_SEARCH_HISTORY_BROWSER_CLICK,
        VSP_SEARCH_SEARCH_PLATE_CLICK
    }

    /**
     * Only BUSINESS_TYPE is used as a property name; the other four, lowercased, are the values
     * chosen by logCamerasAmount.
     */
    enum class PropertyType {
        BUSINESS_TYPE,
        SMALL_BUSINESS,                                 // 1-20
        NORMAL_BUSINESS,                                // 20-100
        LARGE_BUSINESS,                                 // 100-500
        CORPORATE_BUSINESS                              // 500+
    }

    /** Keeps the application context's analytics instance; called once from the Application. */
    fun init(context: Context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    /**
     * Passes both arguments straight to log, so the two calls send the same event.
     */
    fun logEvent(eventType: EventType, metadata: String? = null) = log(eventType, metadata)

    /** The screen shown now, sent with each screen view. */
    private var currentScreenClass: String? = null

    /**
     * A null screenClass makes the screen name serve as the class; the value stays until the next
     * call and is never cleared.
     */
    fun setCurrentScreen(screenName: String, screenClass: String?) {
        currentScreenClass = screenClass ?: screenName
    }

    /**
     * Sends the standard screen_view event; before any setCurrentScreen call, screen_class falls
     * back to this screen name.
     */
    fun logScreenView(screenName: String) {
        getFirebaseAnalytics().logEvent("screen_view", Bundle().apply {
            putString("screen_name", screenName)
            putString("screen_class", currentScreenClass ?: screenName)
        })
    }

    fun log(eventType: EventType, metadata: String? = null) {
        // Event names are the enum names lowercased, e.g. LAYOUT_CHIPS_CLICK becomes
        // "layout_chips_click"; the casing does not depend on the device locale.
        val eventName = eventType.toString().lowercase(Locale.ROOT)
        // Stays null without metadata, so the event is sent with no parameters instead of an empty
        // bundle.
        var bundle: Bundle? = null
        metadata?.let {
            bundle = Bundle().apply { putString(PARAM_METADATA, it) }
        }
        getFirebaseAnalytics().logEvent(eventName, bundle)
        Log.d(TAG, "Firebase Event: $eventName")
    }

    /** Logs how a layout is watched: the screen's orientation and whether its tiles are 16:9. */
    fun trackLayoutsOrientation(isPortrait: Boolean, is16x9: Boolean) {
        // e.g. isPortrait true and is16x9 false sends the metadata "portrait_4x3".
        log(EventType.LAYOUT_ORIENTATION, "${if (isPortrait) "portrait" else "landscape"}_${if (is16x9) "16x9" else "4x3"}")
    }

    fun logCamerasAmount(camerasCount: Int) {
        // The ranges overlap at 20 and 100, and when takes the first match, so 20 counts as small
        // and 100 as normal; a count of 0 or below falls to else and is reported as corporate.
        val campaignType = when (camerasCount) {
            in 1..20 -> PropertyType.SMALL_BUSINESS
            in 20..100 -> PropertyType.NORMAL_BUSINESS
            in 100..500 -> PropertyType.LARGE_BUSINESS
            else -> PropertyType.CORPORATE_BUSINESS
        }.toString().lowercase(Locale.ROOT)

        // Sets the user property "business_type", e.g. 50 cameras gives the value
        // "normal_business"; a later call overwrites it.
        getFirebaseAnalytics().setUserProperty(
            PropertyType.BUSINESS_TYPE.toString().lowercase(Locale.ROOT),
            campaignType
        )
        Log.d(TAG, "Firebase Property: $campaignType")
    }

    /**
     * The lookup runs only while the field is null, and nothing resets it, so after the first call
     * the cached instance is returned.
     */
    private fun getFirebaseAnalytics() : FirebaseAnalytics {
        if(firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(CoreHolder.holder.application)
        }
        return firebaseAnalytics!!
    }
}
