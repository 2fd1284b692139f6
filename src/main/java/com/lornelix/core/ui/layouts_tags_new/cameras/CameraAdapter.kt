package com.lornelix.core.ui.layouts_tags_new.cameras

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.ui.binding.MixPreviewBinding
import com.lornelix.core.component.BindingViewHolder
import com.lornelix.core.component.preview.EenMixPreview
import com.lornelix.core.component.preview.exoplayer.PlayerPool
import com.lornelix.core.model.device.camera.FeedCamera
import com.lornelix.player_sdk.PlayerSession

/**
* The adapter for the RecyclerView that displays the list of cameras.
*
*  handles the binding of camera data to the [MixPreviewBinding] view.
*   It supports dynamic updates to [CamerasPageSettings] (e.g. toggling analytics or names)
*  and provides callbacks for error or unauthorized states.
 *
 * @param onActionListener Listener for interactions with the preview.
 * @param settings The current settings for the page (affects view rendering).
 * @param playerPool The pool of reusable exoplayer instances.
 * @param timestampPattern The date format pattern for the timestamp.
 * @param player Optional player session passed to each preview.
 * @param onUnauthorized Called when stream access is denied.
 * @param onLocalRTSPLoaded Called when a local RTSP stream loads.
 * @param onLocalRTSPError Called when a local RTSP stream fails.
 */
class CameraAdapter(
    private val onActionListener: EenMixPreview.ActionListener,
    var settings: CamerasPageSettings,
    val playerPool: PlayerPool,
    private val timestampPattern: String,
    private val player: PlayerSession? = null,
    private val onUnauthorized: () -> Unit = {},
    private val onLocalRTSPLoaded: () -> Unit = {},
    private val onLocalRTSPError: () -> Unit = {}
) : PagingDataAdapter<FeedCamera, CameraAdapter.CameraViewHolder>(CameraDiffCallback) {

    /**
     * ViewHolder containing access to the [MixPreviewBinding].
     */
    inner class CameraViewHolder(binding: MixPreviewBinding) : BindingViewHolder<MixPreviewBinding>(binding)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CameraViewHolder {
        /**
         * The binding is attached to the parent's layout params but not added to it, as
         * RecyclerView adds it.
         */
        val binding = MixPreviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        /**
         * When settings.isEmpty is true, the ExoPlayer view is built when the holder is created,
         * not on first bind.
         */
        if (settings.isEmpty) {
            binding.preview.ensureExoPlayerView()
        }
        return CameraViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CameraViewHolder, position: Int) {
        val binding = holder.binding
        val feedCamera = getItem(position)
        // Paging may return null for placeholders, which leave the holder unbound.
        if (feedCamera != null) {
            // The tag carries the adapter position so the preview at a position can be found
            // later.
            binding.preview.setViewTag(position, "preview_view")
            binding.preview.setActionListener(onActionListener)
            // Motion boxes are always off in this list, whatever the settings say.
            binding.preview.showMotionBoxes = false
            binding.preview.showAnalytics = settings.shouldShowAnalytics()
            // Name visibility depends on the page range check, not on a separate name setting.
            binding.preview.showName = settings.isWithinPageRange()
            // Settings are read on each bind, so after settings change, only rows bound again pick
            // up the new values.
            binding.preview.startStream(
                feedCamera,
                playerPool,
                timestampPattern,
                onUnauthorized,
                onLocalRTSPLoaded,
                onLocalRTSPError,
                player)
        }
    }

    /**
     * DiffUtil callback to efficiently update the list upon data refreshes.
     */
    private object CameraDiffCallback : DiffUtil.ItemCallback<FeedCamera>() {
        override fun areItemsTheSame(oldItem: FeedCamera, newItem: FeedCamera): Boolean {
            // Identity is the camera id, so a camera whose fields change is updated in place, not
            // removed and inserted.
            return oldItem.camera.id == newItem.camera.id
        }

        override fun areContentsTheSame(oldItem: FeedCamera, newItem: FeedCamera): Boolean {
            // Uses FeedCamera equality; any field change rebinds the row and restarts its stream.
            return oldItem == newItem
        }
    }
}
