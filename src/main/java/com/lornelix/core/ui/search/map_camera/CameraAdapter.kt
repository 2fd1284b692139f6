/*
 * Shows a list of cameras in a RecyclerView and reports a tapped row through the onCameraItemClick
 * callback. submitCameras replaces the whole list and redraws every row. Each holder reads its
 * camera from the adapter's list by position at bind time, so the list must hold Camera items
 * whenever rows are bound.
 */
package com.lornelix.core.ui.search.map_camera

import android.annotation.SuppressLint
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lornelix.core.R
import com.lornelix.core.component.BindingViewHolder
import app.ui.binding.DeviceRowBinding
import com.lornelix.core.model.device.Camera
import com.lornelix.core.model.device.CameraConnectionStatus

class CameraAdapter(
    private val onCameraItemClick: (Camera) -> Unit = {}
) : RecyclerView.Adapter<CameraAdapter.CameraViewHolder>() {

    // Declared as Parcelable but filled only by submitCameras, so in this code every element is a
    // Camera.
    private var cameras: List<Parcelable> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CameraViewHolder {
        return DeviceRowBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
            .let { CameraViewHolder(it) }
    }

    override fun onBindViewHolder(holder: CameraViewHolder, position: Int) = holder.bind(position)

    @SuppressLint("NotifyDataSetChanged")
    fun submitCameras(newCameras: List<Camera>) {
        cameras = newCameras
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = cameras.size

    inner class CameraViewHolder(binding: DeviceRowBinding) : BindingViewHolder<DeviceRowBinding>(binding) {

        fun bindCamera(position: Int) {
            with(binding.root) {
                val camera = cameras[position] as Camera
                // A null status or any status outside these two keeps the sub header and status
                // dot visible; for example ERROR hides both, while a camera with no status shows
                // them.
                val noStatusIndicatorStates = listOf(CameraConnectionStatus.ERROR, CameraConnectionStatus.INVALID_CREDENTIALS)
                bindCamera(camera)
                setSubHeaderVisible(camera.status?.connectionStatus !in noStatusIndicatorStates)
                setStatusDotVisible(camera.status?.connectionStatus !in noStatusIndicatorStates)
                setDeviceIconResource(R.drawable.ic_camera_select)
                itemView.setOnClickListener {
                    camera.let(onCameraItemClick)
                }
            }
        }

        fun bind(position: Int) {
            binding.root.applyContentDescription(position, "maps_search")
            // An empty list returns before any camera binding, and the type of the first item
            // decides the row kind, so rows bind as cameras only when the list starts with a
            // Camera.
            when (cameras.firstOrNull() ?: return) {
                is Camera -> bindCamera(position)
                else -> return
            }
        }
    }
}
