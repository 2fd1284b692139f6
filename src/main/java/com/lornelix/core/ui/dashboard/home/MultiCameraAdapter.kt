/*
 * Binds paged MultiCamera items into device-row views. The paging library supplies the items,
 * DiffCallback decides which rows change, and onBindViewHolder fills each recycled row from the
 * camera's name and connection status.
 */
package com.lornelix.core.ui.dashboard.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.ui.binding.DeviceRowBinding
import com.lornelix.core.R
import com.lornelix.core.component.BindingViewHolder
import com.lornelix.core.component.row.EenDeviceRow
import com.lornelix.core.model.device.CameraConnectionStatus
import com.lornelix.core.model.device.MultiCamera

/**
 * Paging adapter responsible for displaying multi-cameras
 */
class MultiCameraAdapter :
    PagingDataAdapter<MultiCamera, MultiCameraAdapter.ViewHolder>(DiffCallback) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The inflated layout's root must be an EenDeviceRow, or this cast throws.
        val deviceRow = holder.binding.root as EenDeviceRow
        // getItem returns null for a placeholder that has not loaded yet, and then nothing on the
        // row is set.
        getItem(position)?.let { camera ->
            deviceRow.applyContentDescription(
                position = position,
                suffix = "multi_cameras_dashboard"
            )

            val status = camera.status
            // A camera with no status, or a status with no connection status, is shown as UNKNOWN,
            // so the dot tint and the label always get a value.
            val connectionStatus = status?.connectionStatus ?: CameraConnectionStatus.UNKNOWN

            // Each bind of a loaded item sets all of these, which overwrites whatever a recycled
            // row kept from the camera it showed before.
            deviceRow.apply {
                header = camera.name
                subHeader = connectionStatus.value
                setStatusDotTint(connectionStatus.colorRes)
                setSubHeader(connectionStatus.nameRes)
                setDeviceIconResource(R.drawable.selector_camera)
                loadDevicePreview(camera.id)
                setMultiCameraIconVisible(true)
                // Clicks on the row are consumed without any action
                setOnClickListener { }
                setEndIconResource(null)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            DeviceRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    object DiffCallback : DiffUtil.ItemCallback<MultiCamera>() {
        /**
         * Identity is the id alone, so a camera whose name or status changes counts as the same
         * row and is rebound in place.
         */
        override fun areItemsTheSame(oldItem: MultiCamera, newItem: MultiCamera): Boolean =
            oldItem.id == newItem.id

        /**
         * Compares with MultiCamera's equals, and any difference it finds makes that row rebind.
         */
        override fun areContentsTheSame(oldItem: MultiCamera, newItem: MultiCamera): Boolean =
            oldItem == newItem
    }

    inner class ViewHolder(binding: DeviceRowBinding) : BindingViewHolder<DeviceRowBinding>(binding)
}
