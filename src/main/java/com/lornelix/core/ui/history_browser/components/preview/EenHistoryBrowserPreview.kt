/*
 * A FrameLayout that shows history-browser preview images, either as a plain bitmap or on a dewarp
 * surface, using a view model looked up through the view tree's ViewModelStoreOwner. Callers ask
 * that view model to load pages or timestamps through the load methods. Attaching to the window
 * launches coroutines that collect the view model's preview, error and time-event flows. Each
 * preview emission updates next/previous availability on the listener, hides the loader, draws the
 * image and overlay, and reports the image size. The listener is a no-op until setListener
 * replaces it.
 */
package com.lornelix.core.ui.history_browser.components.preview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import app.ui.binding.CameraPreviewBinding2 as CameraPreviewBinding
import com.lornelix.core.model.device.Preview
import coil3.load as loadImage
import com.lornelix.player_sdk.model.DataViewport
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.joda.time.DateTime

/**
 * Custom view to show the preview for the History Browser.
 *
 * The view has a loader shown while previews are loading,
 * an error view shown when loading fails,
 * and a timestamp view for the image being shown.
 */
class EenHistoryBrowserPreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = CameraPreviewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Looked up again on every access, so it is null while the view has no store owner above it,
     * and every call through it then does nothing.
     */
    private val viewModel: EenHistoryBrowserPreviewViewModel?
        get() = findViewTreeViewModelStoreOwner()
            ?.let { ViewModelProvider(it)[EenHistoryBrowserPreviewViewModel::class.java] }
    private var listener: PreviewListener = NoOpPreviewListener()

    init {
        binding.previewTimestamp.isGone = true
        // The loader starts visible unless a view model is reachable and already holds a preview.
        if (viewModel?.preview?.value == null) {
            binding.loader.setLoading(true)
        }
    }

    fun updateViewport(viewport: DataViewport) {
        // An existing surface only needs the new viewport. Without one, the surface is built from
        // this viewport first.
        if (binding.previewDewarp.hasSurface()) {
            binding.previewDewarp.updateViewport(viewport)
        } else {
            binding.previewDewarp.rebuildSurface(viewport)
        }
        showDewarpView()
    }

    fun setVptzEnabled(isEnabled: Boolean) {
        binding.previewDewarp.isVPTZEnabled = isEnabled
    }

    /** The scope of the view tree's lifecycle owner (the fragment's view), else a main-thread scope. */
    private fun getViewScope() = findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()

    /**
     * A null error hides the error view. A non-null error shows it and stops the loader, so the
     * spinner does not keep running over the error.
     */
    fun collectError() = getViewScope().launch {
        viewModel?.errors?.collectLatest {
            binding.error.isVisible = it != null
            if (it != null) {
                binding.loader.setLoading(false)
            }
        }
    }

    fun collectPreview() = getViewScope().launch {
        viewModel?.preview?.collectLatest {
            // These run before the null check below, so a null emission reports both directions as
            // unavailable but leaves the last image on screen.
            listener.onNextAvailableChanged(it?.nextPreviewToken != null)
            listener.onPreviousAvailableChanged(it?.prevPreviewToken != null)
            // A null preview returns from this emission only and skips the size callback.
            // Collection continues with later values.
            showPreview(it ?: return@collectLatest)
            listener.onImageSizeChanged(it.image.height, it.image.width)
        }
    }

    /**
     * Forwards each time event to whichever listener is set when it arrives, so setting the
     * listener after attach still takes effect.
     */
    fun collectTimestampChange() = getViewScope().launch {
        viewModel?.timeEvents?.collectLatest {
            listener.onTimestampChanged(it)
        }
    }

    /**
     * Sets the overlay image to be shown, or clears it when no url is given.
     */
    fun setOverlay(url: String?) {
        if (url != null) {
            binding.overlay.loadImage(url)
        } else {
            binding.overlay.setImageDrawable(null)
        }
    }

    fun setListener(listener: PreviewListener) {
        this.listener = listener
    }

    /**
     * The load methods only forward to the view model. Results arrive through the flows collected
     * after attach.
     */
    fun loadEvents(cameraId: String, eventTypes: List<String>) {
        viewModel?.loadNextPage(cameraId, eventTypes)
    }

    fun loadEventsAt(cameraId: String, timestamp: DateTime, eventTypes: List<String>) {
        viewModel?.loadPreviewAt(cameraId, timestamp, eventTypes)
    }

    fun loadEventsBefore(cameraId: String, eventTypes: List<String>) {
        viewModel?.loadPreviousPage(cameraId, eventTypes)
    }

    fun loadEventsAround(cameraId: String, timestamp: DateTime, eventTypes: List<String>) {
        viewModel?.loadPreviewAfter(cameraId, timestamp, eventTypes)
    }

    /**
     * Each attach launches a fresh set of the three collectors.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        collectPreview()
        collectError()
        collectTimestampChange()
    }

    fun loadPreview(
        timestamp: DateTime,
        cameraId: String,
        eventTypes: List<String>,
        reload: Boolean = false,
    ) {
        // The reload flag is passed through unchanged, so the view model decides whether to
        // refetch a preview it already holds.
        viewModel?.reloadPreviewAt(cameraId, timestamp, eventTypes, reload)
    }

    fun showPreview(preview: Preview) {
        binding.apply {
            loader.setLoading(false)
            // This uses the same surface check as updateViewport. Once a surface exists, bitmaps
            // go to the dewarp view instead of the plain image.
            if (binding.previewDewarp.hasSurface()) {
                previewDewarp.showBitmap(preview.image)
            } else {
                this.preview.setImageBitmap(preview.image)
            }
            setOverlay(preview.overlay)
        }
    }

    /**
     * The plain image and the dewarp view are switched so only one of them is visible.
     */
    fun showDewarpView() {
        binding.preview.isGone = true
        binding.previewDewarp.isGone = false
    }

    fun setImageBackgroundColor(color: Int) {
        binding.previewDewarp.imageBackgroundColor = color
    }

    /**
     * The same listener is registered on both the inflated root and the dewarp view's click hook,
     * so clicks on either one reach it.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        binding.root.setOnClickListener(listener)
        binding.previewDewarp.onDewarpedSurfaceClick = listener
    }

    /**
     * The default empty bodies let implementers override only the callbacks they need.
     */
    interface PreviewListener {
        fun onImageSizeChanged(width: Int, height: Int) {}
        fun onTimestampChanged(time: DateTime) {}

        fun onNextAvailableChanged(available: Boolean) {}
        fun onPreviousAvailableChanged(available: Boolean) {}
    }

    @Suppress("EmptyFunctionBlock")
    private class NoOpPreviewListener : PreviewListener {
        override fun onImageSizeChanged(width: Int, height: Int) = Unit
        override fun onTimestampChanged(time: DateTime) = Unit
        override fun onNextAvailableChanged(available: Boolean) = Unit
        override fun onPreviousAvailableChanged(available: Boolean) = Unit
    }
}
