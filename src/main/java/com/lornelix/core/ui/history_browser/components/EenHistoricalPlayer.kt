/*
 * Stacks a historical video over an event preview and routes each call to one or both of them
 * through the inflated binding. Preview loads that start from scratch (showEvents, updateEvents,
 * showEventsAt) go through runIfIdle. They run, and then hide the video, only while the video has
 * no data. The timestamped loadEventsAt and updateEventsAt reach the preview directly in every
 * case. Playback starts with playHistoricalVideo and ends with hideVideo, and viewport, vptz,
 * background and click settings go to both children.
 */
package com.lornelix.core.ui.history_browser.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lornelix.core.component.player.EenHistoricalVideo
import com.lornelix.core.ui.history_browser.components.preview.EenHistoryBrowserPreview
import com.lornelix.player_sdk.model.DataViewport
import app.ui.binding.HistoricalPlayerBinding
import org.joda.time.DateTime
import player.EagleEyeCameraConfig

/**
 * A customized view enabling the option to browse between historical data (using the
 * [EenHistoryBrowserPreview]) while a historical video is being played (using the [EenHistoricalVideo]).
 * */
class EenHistoricalPlayer @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attributeSet, defStyleAttr) {

    companion object {
        /**
         * Alpha of the cover when shown. isCoverVisible compares to this exact value, so it
         * returns true only once a fade-in has reached 0.3f, not while the fade is still running.
         */
        const val VISIBLE_ALPHA = 0.3f
    }

    /**
     * Inflated with attachToParent set to true, so the layout's children are added straight to
     * this FrameLayout; every other member reaches the preview, video and cover through this
     * binding.
     */
    internal val binding =
        HistoricalPlayerBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setControlsEnabled(true)
    }

    /**
     * Preview and video get the same viewport, which keeps both layers showing one region.
     */
    internal fun setViewport(selectedViewport: DataViewport) {
        binding.preview.updateViewport(selectedViewport)
        binding.video.applyViewport(selectedViewport)
    }

    internal fun setControlsEnabled(enabled: Boolean) {
        binding.video.setVptzEnabled(enabled)
        binding.preview.setVptzEnabled(enabled)
    }

    internal fun setPreviewListener(listener: EenHistoryBrowserPreview.PreviewListener) {
        binding.preview.setListener(listener)
    }

    internal fun setVideoListener(listener: EenHistoricalVideo.HistoricalVideoListener) {
        binding.video.setListener(listener)
    }

    internal fun isCoverVisible(): Boolean {
        return binding.playerCover.alpha == VISIBLE_ALPHA
    }

    internal fun showEvents(cameraId: String, eventTypes: List<String>) {
        runIfIdle {
            binding.preview.loadEvents(cameraId, eventTypes)
        }
    }

    /**
     * Unlike showEvents, this load skips runIfIdle: it reaches the preview even while the video
     * holds data, and it leaves the video's visibility unchanged.
     */
    internal fun loadEventsAt(cameraId: String, timestamp: DateTime, eventTypes: List<String>) {
        binding.preview.loadEventsAt(cameraId, timestamp, eventTypes)
    }

    internal fun updateEvents(cameraId: String, eventTypes: List<String>) {
        runIfIdle {
            binding.preview.loadEventsBefore(cameraId, eventTypes)
        }
    }

    internal fun updateEventsAt(cameraId: String, timestamp: DateTime, eventTypes: List<String>) {
        binding.preview.loadEventsAround(cameraId, timestamp, eventTypes)
    }

    private fun runIfIdle(function: () -> (Unit)) {
        // only if no video is loaded
        if (!binding.video.hasVideoData()) {
            // update the preview window
            function()
            // The video is hidden after the preview update, so the refreshed preview is the
            // visible layer.
            binding.video.setVisibility(false)
        }
    }

    internal fun showEventsAt(
        timestamp: DateTime,
        cameraId: String,
        eventTypes: List<String>,
        dewarpEnabled: Boolean = false
    ) {
        runIfIdle {
            binding.preview.loadPreview(
                timestamp,
                cameraId,
                eventTypes,
                dewarpEnabled
            )
        }
    }

    internal fun stopPlayback() {
        binding.video.pause()
    }

    /**
     * This view, the player and the preview image all end up with one background color.
     */
    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)

        binding.video.setPlayerBackgroundColor(color)
        binding.preview.setImageBackgroundColor(color)
    }

    /**
     * Not passed to super: only the two children get the listener, so this FrameLayout keeps none
     * of its own.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.preview.setOnClickListener(l)
        binding.video.setOnClickListener(l)
    }

    /**
     * Fades the player cover in or out.
     */
    fun setPlayerCoverVisible(visible: Boolean) {
        binding.playerCover.animate().alpha(if (visible) VISIBLE_ALPHA else 0f)
    }

    internal fun playHistoricalVideo(
        data: EenHistoricalVideo.Data,
        seekToDateTime: DateTime,
        config: EagleEyeCameraConfig? = null
    ) {
        // The video is made visible before loading so it covers the preview as soon as playback
        // starts; a null config falls back to a default EagleEyeCameraConfig.
        binding.video.setVisibility(true)
        binding.video.loadVideo(data, config ?: EagleEyeCameraConfig(), seekToDateTime)
    }

    /**
     * Hides first and then stops, the reverse of the order used in playHistoricalVideo.
     */
    internal fun hideVideo() {
        binding.video.setVisibility(false)
        binding.video.stopPlayback()
    }
}
