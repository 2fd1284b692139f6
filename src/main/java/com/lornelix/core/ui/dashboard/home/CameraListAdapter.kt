/*
 * Shows paged cameras as list rows, diffing them by id and full equality. Each bound row gets a
 * tap action and an end chevron only when the camera's own permissions or the session user's
 * permissions allow editing settings. A long press on any bound row is passed to
 * onCameraLongClick.
 */
package com.lornelix.core.ui.dashboard.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.ui.binding.DeviceRowBinding
import com.lornelix.core.R
import com.lornelix.core.component.BindingViewHolder
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.device.Camera

class CameraListAdapter(
    private val onCameraClick: (Camera) -> Unit,
    val onCameraLongClick: (Camera) -> Unit,
    private val sessionManager: SessionManager = SessionManager
) : PagingDataAdapter<Camera, CameraListAdapter.CameraViewHolder>(CameraDiffCallback) {

    inner class CameraViewHolder(binding: DeviceRowBinding) :
        BindingViewHolder<DeviceRowBinding>(binding)

    /**
     * Rows match when their ids are equal. Their contents match only when Camera's == holds, so
     * any field change that equality sees causes a rebind.
     */
    object CameraDiffCallback : DiffUtil.ItemCallback<Camera>() {
        override fun areItemsTheSame(oldItem: Camera, newItem: Camera): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Camera, newItem: Camera): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CameraViewHolder {
        val binding =
            DeviceRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return CameraViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CameraViewHolder, position: Int) {
        val deviceItem = holder.binding.root
        // getItem returns null for a placeholder that has not loaded yet, and then none of the
        // binding below runs.
        getItem(position)?.let { camera ->
            deviceItem.applyContentDescription(position, "cameras_dashboard")
            deviceItem.bindCamera(camera)

            val currentUser = sessionManager.currentUser
            val permissions = currentUser?.permissions
            // Either the per-camera flag or the user-wide flag is enough. A null user, null
            // permissions or a null flag counts as false.
            if (
                (camera.effectivePermissions?.editNoBillingSettings == true) ||
                (permissions?.editAllCameraSettings == true)
            ) {
                deviceItem.setOnContentClickListener { onCameraClick(camera) }
                deviceItem.setEndIconResource(R.drawable.chevron_right)
            } else {
                // Holders are recycled, so the listener and icon are reset here rather than left
                // from a camera bound earlier.
                deviceItem.setOnContentClickListener { }
                deviceItem.setEndIconResource(null)
            }

            deviceItem.setOnContentLongClickListener {
                onCameraLongClick(camera)
                // Returning true reports the long press as handled.
                true
            }
        }
    }
}
