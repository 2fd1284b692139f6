/*
 * Shows a camera's viewports as clickable rows, each with a name, a pane-layout label and a
 * preview, and passes the tapped viewport to the callback. The `viewports` list is filled from
 * outside: the adapter reads it for the count and for binding, but never signals changes itself,
 * so whoever changes the list must notify the adapter.
 */
package com.lornelix.core.ui.settings.camera.view.viewports

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import callback.Callback
import com.lornelix.core.R
import com.lornelix.core.component.BindingViewHolder
import com.lornelix.player_sdk.PlayerSession
import com.lornelix.player_sdk.model.DataViewport
import app.ui.binding.DeviceRowBinding

class CameraViewportsAdapter(
    private val callback: Callback<DataViewport>,
    private val cameraId: String,
    private val dewarper: PlayerSession,
) : RecyclerView.Adapter<CameraViewportsAdapter.ViewHolder>() {

    val viewports: ArrayList<DataViewport> = ArrayList()

    inner class ViewHolder(binding: DeviceRowBinding) : BindingViewHolder<DeviceRowBinding>(binding)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            DeviceRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return viewports.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val row = holder.binding.root
        val viewport = viewports[position]
        row.applyContentDescription(position, "cameras_viewport")
        // A blank name falls back to the default label plus the id; for example, a viewport with a
        // blank name and id 7 shows "(<default label> - 7)".
        row.header = (viewport.name.takeIf { it.isNotBlank() } ?: "(${row.context.getString(R.string.lang_13_default)} - ${viewport.id})")
        row.subHeader = (
            when (viewport.panes.size) {
                1 -> row.context.getString(R.string.lang_45_full)
                2 -> row.context.getString(R.string.lang_79_column)
                4 -> row.context.getString(R.string.lang_09_container)

                else -> ""
            }
        )
        row.setOnClickListener { callback.invoke(viewport) }
        row.showPreview(cameraId, null, dataViewport = viewport, dataViewSession = dewarper)
    }
}
