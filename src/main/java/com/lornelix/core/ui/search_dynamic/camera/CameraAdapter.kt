/*
 * Pages cameras into live-preview tiles created in code. The diff treats rows with the same id as
 * one item and rebinds them when any field differs.
 */
package com.lornelix.core.ui.search_dynamic.camera

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lornelix.core.component.preview.EenImageLivePreview
import com.lornelix.core.component.preview.EenLivePreview
import com.lornelix.core.model.device.Camera

/** The cameras found by the search: one preview tile each, its taps going to [listener]. */
internal class CameraAdapter(
    private val timestampPattern: String,
    private val listener: EenLivePreview.OnActionListener,
) : PagingDataAdapter<Camera, CameraAdapter.ViewHolder>(Diff) {

    class ViewHolder(val preview: EenImageLivePreview) : RecyclerView.ViewHolder(preview)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        EenImageLivePreview(parent.context).apply {
            /**
             * Each tile spans the list's width and sizes its own height.
             */
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Placeholders come back as null and are not bound.
        val camera = getItem(position) ?: return
        // The tag carries the adapter position, so it is refreshed on every bind.
        holder.preview.setViewTag(position, "camera_search")
        holder.preview.setOnActionListener(listener)
        holder.preview.showCamera(camera, timestampPattern)
    }

    private object Diff : DiffUtil.ItemCallback<Camera>() {
        /**
         * Same id means the same row, so content changes update it in place rather than replacing
         * it.
         */
        override fun areItemsTheSame(oldItem: Camera, newItem: Camera) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Camera, newItem: Camera) = oldItem == newItem
    }
}
