package com.lornelix.core.model.deeplink

import android.net.Uri
import navigation.NavigationEvent
import navigation.NavigationEvents

/**
 * Deep link whose first two path parameters are the bridge id and the camera id.
 */
class HistoryBrowserDeepLink(uri: Uri) : EENDeepLink(uri, pathParametersCount = 2) {

    /**
     * Safe to index 0 and 1 because getNavigationEvent only calls this once at least two path
     * parameters exist.
     */
    override fun createNavigationEvent(): NavigationEvent = NavigationEvents.HistoryBrowser(
        bridgeId = pathParameters[0],
        cameraId = pathParameters[1]
    )
}
