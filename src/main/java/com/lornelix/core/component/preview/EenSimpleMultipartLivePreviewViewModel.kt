package com.lornelix.core.component.preview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornelix.core.model.device.Preview
import com.lornelix.core.model.feeds.Feed
import com.lornelix.core.use_case.api.feeds.GetFeedsUseCase
import com.lornelix.core.use_case.component.preview.MultipartStreamFactory
import com.lornelix.core.util.Result2
import com.lornelix.player_sdk.model.DataViewport
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * A ViewModel that handles the logic of a multipart preview stream.
 *
 */
class EenSimpleMultipartLivePreviewViewModel(
    private val getMultipartStreamUseCase: MultipartStreamFactory = MultipartStreamFactory(),
    private val getFeeds: GetFeedsUseCase = GetFeedsUseCase()
) : ViewModel() {

    private var deviceId: String? = null
    private var multipartUrl: String? = null
    private var stream: MultipartStream? = null
    private val videoSizeState = MutableStateFlow<VideoSize?>(null)
    val videoSizeFlow: StateFlow<VideoSize?> = videoSizeState.asStateFlow()

    /**
     * The viewport of the stream.
     *
     */
    var viewport: DataViewport? = null
        private set
    private val previewState = MutableStateFlow<Preview?>(null)
    val previewFlow: StateFlow<Preview?> = previewState.asStateFlow()
    private var job: Job? = null
    private var streamErrorCallback: () -> Unit = {}

    /**
     * Set the viewport of the stream.
     *
     */
    fun setViewport(viewport: DataViewport) {
        this.viewport = viewport
    }

    /**
     * Check if the stream is active.
     *
     */
    fun isStreamActive(): Boolean = stream?.isRunning() == true

    /**
     * Start the stream.
     *
     */
    private fun startStream(onError: () -> Unit = {}) {
        // Starting without a url or device id does nothing and leaves any previous stream
        // reference untouched.
        val url = multipartUrl ?: return
        val deviceId = deviceId ?: return
        stream = getMultipartStreamUseCase.createMultipartStream(url, deviceId).also {
            it.start(
                scope = viewModelScope,
                onNewPreview = {
                    handleNewPreview(it)
                },
                onRequestRebind = {
                    retryStream()
                },
                onError = onError
            )
        }
    }

    /**
     * Stop the stream.
     *
     */
    fun stopStream() {
        stream?.stop()
        job?.cancel()
    }

    /**
     * Bind the multipart stream to the specified device.
     *
     * @param deviceId the id of the device to retrieve the
     * multipart stream from.
     * @param multipartUrl the multipart stream url; when null, the last known url is used
     * or a new one is fetched.
     * @param viewport the viewport of the stream.
     * @param onMultipartStreamError a callback that will be called when an error occurs.
     */
    fun bind(
        deviceId: String,
        multipartUrl: String? = null,
        viewport: DataViewport? = null,
        onMultipartStreamError: () -> Unit = {}
    ) {
        // The old stream is stopped before the new job starts, so two streams never feed the same
        // state flows through this path.
        stream?.stop()
        streamErrorCallback = onMultipartStreamError
        val sameDevice = this.deviceId == deviceId
        // Each bind cancels the previous job, so an earlier fetch that is still running does not
        // go on to start a stream.
        job?.cancel()
        job = viewModelScope.launch {
            this@EenSimpleMultipartLivePreviewViewModel.deviceId = deviceId
            this@EenSimpleMultipartLivePreviewViewModel.viewport = viewport
            if (multipartUrl != null) {
                this@EenSimpleMultipartLivePreviewViewModel.multipartUrl = multipartUrl
                startStream(onMultipartStreamError)
            } else {
                // A url already held from an earlier bind of the same device wins over a fetch.
                val multipartUrl = this@EenSimpleMultipartLivePreviewViewModel.multipartUrl
                    ?.takeIf { sameDevice }
                    ?: fetchMultipartStreamUrl(deviceId) ?: return@launch
                this@EenSimpleMultipartLivePreviewViewModel.multipartUrl = multipartUrl
                startStream(onMultipartStreamError)
            }
        }
    }

    private fun retryStream() {
        // Rebinding keeps the current url, so bind reuses it and does not fetch feeds again; with
        // no device bound, nothing happens.
        deviceId?.let { bind(it, multipartUrl, viewport, streamErrorCallback) }
    }

    private suspend fun handleNewPreview(preview: Preview) {
        previewState.emit(preview)
        // Height comes first here, matching the VideoSize field order, for example a 1280x720
        // image gives VideoSize(720, 1280).
        videoSizeState.value = VideoSize(preview.image.height, preview.image.width)
    }
    private suspend fun fetchMultipartStreamUrl(
        deviceId: String
    ): String? {
        return when (val result = getFeeds.fetchFeeds(
            deviceIds = listOf(deviceId),
            type = Feed.Type.PREVIEW,
            include = listOf(Feed.Include.MULTI_PART)
        )) {
            is Result2.Success ->
                result.data.results.firstOrNull { feed ->
                    (feed.deviceId == deviceId) && (feed.multipartUrl != null)
                }?.multipartUrl

            else -> {
                // Any non-success result is treated as having no url.
                return null
            }
        }
    }

    data class VideoSize(
        val height: Int,
        val width: Int
    )
}
