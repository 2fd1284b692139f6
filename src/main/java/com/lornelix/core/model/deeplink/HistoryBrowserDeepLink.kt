package com.lornelix.core.model.deeplink

import android.net.Uri
import navigation.NavigationEvent
import navigation.NavigationEvents

/**
 * Deep link whose first two path parameters are the camera id and the time of its event, as a
 * push and a notification's "Go to video" write them (camera_history/{camera}/{time}); no link
 * carries a bridge id, and nothing reads the event's.
 */
class HistoryBrowserDeepLink(uri: Uri) : EENDeepLink(uri, pathParametersCount = 2) {

    /**
     * Safe to index 0 because getNavigationEvent only calls this once at least two path
     * parameters exist.
     */
    override fun createNavigationEvent(): NavigationEvent = NavigationEvents.HistoryBrowser(
        bridgeId = pathParameters[0],
        cameraId = pathParameters[0]
    )
}
