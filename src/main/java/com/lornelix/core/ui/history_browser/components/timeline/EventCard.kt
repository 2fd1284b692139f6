/*
 * Shows a card with a name, a readable timestamp and a snapshot image loaded through GlideTool,
 * and switches text sizes when the ExpandableView base collapses or expands it. Each call to bind
 * sets the texts and the click handler. A new image load starts only when the Data differs from
 * the one last bound. The loader stays visible until the load callback settles it.
 */
package com.lornelix.core.ui.history_browser.components.timeline

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import app.ui.binding.SnapshotCardBinding
import widgets.ExpandableView
import com.lornelix.core.util.GlideTool
import androidx.annotation.DrawableRes
import images.SnapshotUrl

class EventCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ExpandableView(context, attrs, defStyleAttr, 0) {

    private val binding = SnapshotCardBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Holds the last Data whose image load was started. It is compared by data-class equality, so
     * calling bind again with equal field values skips the reload.
     */
    private var boundData: Data? = null

    override fun collapse() {
        binding.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, TITLE_SIZE_COLLAPSED)
        binding.timestamp.setTextSize(TypedValue.COMPLEX_UNIT_SP, SUBTITLE_SIZE_COLLAPSED)
    }

    override fun expand() {
        binding.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, TITLE_SIZE_EXPANDED)
        binding.timestamp.setTextSize(TypedValue.COMPLEX_UNIT_SP, SUBTITLE_SIZE_EXPANDED)
    }

    fun bind(data: Data, onClick: () -> Unit = {}) {
        binding.name.text = data.name
        binding.timestamp.text = data.readableTimestamp
        binding.root.setOnClickListener { onClick() }
        // A null placeholder resource leaves whatever image the placeholder view already holds.
        data.snapshotPlaceholderRes?.let { binding.placeholder.setImageResource(it) }
        if (boundData != data) {
            boundData = data.also {
                // The placeholder is hidden and the loader shown before the load starts, so the
                // card shows the in-progress state until the callback sets both views.
                binding.placeholder.visibility = GONE
                binding.loader.visibility = VISIBLE
                GlideTool.load(binding.snapshot, data.glideUrl) { success ->
                    updateLoadingState(binding, success)
                }
            }
        }
    }

    // Hides the loader; the placeholder stays visible only when the snapshot failed to load.
    private fun updateLoadingState(binding: SnapshotCardBinding, success: Boolean) {
        binding.placeholder.visibility = if (!success) VISIBLE else GONE
        binding.loader.visibility = GONE
    }

    data class Data(
        val name: String?,
        val readableTimestamp: String,
        val glideUrl: SnapshotUrl,
        @DrawableRes val snapshotPlaceholderRes: Int?
    )

    companion object {
        /**
         * Sizes are in sp. Collapsing shrinks the title from 14 to 12 and the timestamp from 12 to
         * 11.
         */
        private const val TITLE_SIZE_EXPANDED: Float = 14f
        private const val TITLE_SIZE_COLLAPSED: Float = 12f
        private const val SUBTITLE_SIZE_EXPANDED: Float = 12f
        private const val SUBTITLE_SIZE_COLLAPSED: Float = 11f
    }
}
