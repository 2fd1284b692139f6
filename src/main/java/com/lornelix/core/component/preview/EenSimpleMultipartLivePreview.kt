/*
 * Shows a camera's live preview frames, taken from a view model that is looked up through the view
 * tree on every call, so each call does nothing (or returns false) when no owner is found.
 * startStream stores the callbacks and binds the view model. Whenever the window becomes visible,
 * coroutines start collecting preview frames and video sizes. Each frame is drawn either on the
 * dewarped view (when a viewport is set) or on the plain preview, and its timestamp is reported in
 * UTC. Detaching from the window stops the stream.
 */
package com.lornelix.core.component.preview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import app.android.getViewScope
import app.ui.binding.DevicePreviewBinding as EenSimpleMultipartLivePreviewBinding
import com.lornelix.core.model.device.Preview
import com.lornelix.player_sdk.model.DataViewport
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class EenSimpleMultipartLivePreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = EenSimpleMultipartLivePreviewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The loading state stays on until the first frame reaches showPreview.
        binding.multipartProgress.setLoading(true)
    }

    /**
     * Callback to notify caller of the newest timestamp being fetched
     */
    private var timestampCallback: (DateTime) -> Unit = {}
    private var videoSizeCallback: (EenSimpleMultipartLivePreviewViewModel.VideoSize) -> Unit = {}
    private var imagesJob: Job? = null
    private var videoSizeJob: Job? = null

    /**
     * ViewModelProvider returns the same instance for the same owner and class, so repeated
     * lookups share one view model's state.
     */
    private fun getViewModel() = findViewTreeViewModelStoreOwner()
        ?.let { ViewModelProvider(it)[EenSimpleMultipartLivePreviewViewModel::class.java] }

    /**
     * Exactly one of the two preview views is visible: the dewarped one when a viewport exists,
     * the plain one otherwise.
     */
    private fun setupPreviewVisibility(viewport: DataViewport? = getViewModel()?.viewport) {
        binding.devicePreviewDewarped.isVisible = viewport != null
        binding.devicePreview.isVisible = !(viewport != null)
    }

    private fun setupViewForViewport(viewport: DataViewport?) {
        binding.devicePreviewDewarped.apply {
            // A null viewport leaves the dewarped view unchanged.
            viewport ?: return@apply

            // The surface is built before updateViewport so the update has something to apply to.
            if (!hasSurface())
                rebuildSurface(viewport)

            updateViewport(viewport)
        }
    }

    fun startStream(
        cameraId: String,
        multipartUrl: String?,
        initialViewport: DataViewport? = null,
        onNewTimestamp: (DateTime) -> Unit,
        onNewVideoSize: (EenSimpleMultipartLivePreviewViewModel.VideoSize) -> Unit,
        onMultipartStreamError: () -> Unit = {},
    ) {
        // These replace any callbacks stored by an earlier call.
        timestampCallback = onNewTimestamp
        videoSizeCallback = onNewVideoSize

        getViewModel()?.bind(
            cameraId,
            multipartUrl,
            initialViewport,
            onMultipartStreamError,
        )
    }

    fun setViewport(viewport: DataViewport) {
        setupViewForViewport(viewport)
        getViewModel()?.setViewport(viewport)
    }

    /**
     * collectLatest drops handling of an older frame once a newer one arrives, and null frames are
     * skipped. The returned Job is kept by onWindowVisibilityChanged so it can be cancelled.
     */
    fun collectImages() = getViewScope().launch {
        getViewModel()?.previewFlow?.collectLatest {
            if (it != null) {
                showPreview(it)
                setupPreviewVisibility()
            }
        }
    }

    fun collectVideoSizeChange() = getViewScope().launch {
        getViewModel()?.videoSizeFlow?.collectLatest {
            if (it != null) {
                videoSizeCallback(it)
            }
        }
    }

    fun isStreaming() = getViewModel()?.isStreamActive() ?: false

    fun isDewarpEnabled() = binding.devicePreviewDewarped.isVPTZEnabled

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)

        // Cancelling first keeps at most one collector per flow, and none run while the window is
        // not visible.
        imagesJob?.cancel()
        videoSizeJob?.cancel()
        if (visibility == VISIBLE) {
            imagesJob = collectImages()
            videoSizeJob = collectVideoSizeChange()
        }
    }

    /**
     * The viewport, which defaults to the view model's current one, decides which view receives
     * the frame.
     */
    fun showPreview(preview: Preview, viewport: DataViewport? = getViewModel()?.viewport) {
        binding.multipartProgress.setLoading(false)
        if (viewport != null) {
            binding.devicePreviewDewarped.showBitmap(preview.image)
        } else {
            binding.devicePreview.showPreview(preview)
        }
        // An exception from the callback or from building the DateTime is only printed, so the
        // collecting coroutine keeps running.
        try {
            timestampCallback(DateTime(preview.timestamp, DateTimeZone.UTC))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun stop() {
        getViewModel()?.stopStream()
    }

    fun setVptzEnabled(enable: Boolean) {
        binding.devicePreviewDewarped.isVPTZEnabled = enable
    }
}
