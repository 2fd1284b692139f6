/*
 * Builds a MultipartStream for a given URL and device id, handing each one the injected
 * SessionManager, which defaults to the SessionManager object.
 */
package com.lornelix.core.use_case.component.preview

import com.lornelix.core.component.preview.MultipartStream
import com.lornelix.core.data_manager.SessionManager

class MultipartStreamFactory(
    private val sessionManager: SessionManager = SessionManager
) {
    fun createMultipartStream(url: String, deviceId: String): MultipartStream = MultipartStream(
        url = url,
        deviceId = deviceId,
        sessionManager = sessionManager
    )

}
