/*
 * Streams one device's preview images. previewFlow first asks GetFeedsUseCase for the device's
 * preview feed with multipart data. If a multipart URL comes back, it runs a MultipartStream that
 * sends each image into the flow until the collector stops. setDevice only records the ids, and
 * previewFlow works from its own arguments instead.
 */
package com.lornelix.core.component.preview

import androidx.lifecycle.ViewModel
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.device.AnalyticsCounting
import com.lornelix.core.model.device.Camera
import com.lornelix.core.model.device.Preview
import com.lornelix.core.model.feeds.Feed
import com.lornelix.core.use_case.api.feeds.GetFeedsUseCase
import com.lornelix.core.util.Result2
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Preview images of one device for [EenImageLivePreview]: the device's preview feed (multipart URL)
 * is looked up, then its images are streamed.
 */
class EenImageLivePreviewViewModel(
    private val getFeeds: GetFeedsUseCase = GetFeedsUseCase()
) : ViewModel() {

    /**
     * Written only through setDevice.
     */
    var deviceId: String? = null
        private set
    var streamId: String? = null
        private set

    fun setDevice(deviceId: String, streamId: String?) {
        this.deviceId = deviceId
        this.streamId = streamId
    }

    /**
     * When no URL is found, nothing is emitted, but awaitClose still keeps the flow open until the
     * collector cancels.
     */
    fun previewFlow(deviceId: String, streamId: String?, isLocal: Boolean): Flow<Preview> = callbackFlow {
        val url = fetchMultipartUrl(deviceId)
        val stream = url?.let { MultipartStream(it, deviceId, SessionManager) }
        stream?.start(this, onNewPreview = { send(it) })
        // Runs on cancellation or close, stopping the stream if one was started.
        awaitClose { stream?.stop() }
    }

    /** No analytics counts are kept for this tile. */
    fun analyticsFlow(camera: Camera): Flow<AnalyticsCounting>? = null

    /**
     * Any non-Success result gives null. Otherwise the first result for this device that carries a
     * multipart URL wins, and results for other devices are skipped.
     */
    private suspend fun fetchMultipartUrl(deviceId: String): String? =
        when (val result = getFeeds.fetchFeeds(
            deviceIds = listOf(deviceId),
            type = Feed.Type.PREVIEW,
            include = listOf(Feed.Include.MULTI_PART)
        )) {
            is Result2.Success -> result.data.results.firstOrNull { it.deviceId == deviceId && it.multipartUrl != null }?.multipartUrl
            else -> null
        }
}
