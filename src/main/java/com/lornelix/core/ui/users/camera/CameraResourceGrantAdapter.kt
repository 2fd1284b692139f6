package com.lornelix.core.ui.users.camera

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.lornelix.core.component.BindingViewHolder
import com.lornelix.core.component.row.EenDeviceRow
import app.ui.binding.DeviceRowBinding
import com.lornelix.core.model.device.Camera
import com.lornelix.core.model.users.resource.ItemToResourceGrant
import com.lornelix.core.model.users.resource.ResourceGrant
import androidx.paging.PagingDataAdapter

/**
 * Adapter for displaying and handling cameras with resource grants.
 *
 * @param onCameraClick Callback function triggered when the camera item is clicked.
 * @param isSelected Callback function to check if the camera item is selected.
 */
class CameraResourceGrantAdapter(
    val onCameraClick: (cameraId: String, selected: Boolean, resourceGrant: ResourceGrant?) -> Unit,
    val isSelected: (itemId: String, resourceGrant: ResourceGrant?) -> Boolean
): PagingDataAdapter<ItemToResourceGrant<Camera>, CameraResourceGrantAdapter.CameraViewHolder>(CameraDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CameraViewHolder =
        CameraViewHolder(DeviceRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(
        holder: CameraViewHolder,
        position: Int,
    ) {
        val row = holder.binding.root
        // getItem returns null for a placeholder that is not yet loaded, so the row keeps whatever
        // it last showed until the page arrives.
        val grant = getItem(position) ?: return

        with(row) {
            // The content description is built from the position and a fixed tag, so it changes
            // when items shift position.
            applyContentDescription(position, "add_camera")
            bindCamera(grant.item)

            // Recycled rows may carry state from earlier binds, so the status dot, sub header, end
            // icon and checkbox are all reset on every bind.
            setStatusDotVisible(false)
            setSubHeaderVisible(false)
            setEndIconResource(null)
            setCheckBoxVisible(true)
            // The checkbox state comes from the isSelected callback, not from the row, so the
            // selection survives view recycling.
            setCheckBoxChecked(isSelected(grant.item.id, grant.resourceGrant))

            // Toggle the selection when the row content is clicked
            setOnContentClickListener {
                // The row toggles its own checkbox and then reports the new state, so the callback
                // receives the value after the click.
                toggleCameraSelection(row, grant, it)
            }
        }
    }

    /**
     * Toggles the selection state of the camera.
     *
     * @param row The camera row view.
     * @param grant The camera-to-resource grant.
     * @param view The view associated with the click.
     */
    private fun toggleCameraSelection(
        row: EenDeviceRow,
        grant: ItemToResourceGrant<Camera>,
        view: View
    ) {
        // Toggle the checkbox state.
        row.setCheckBoxChecked(!row.isChecked())
        // Notify the callback with updated selection state.
        onCameraClick.invoke(grant.item.id, row.isChecked(), grant.resourceGrant)
    }

    object CameraDiffCallback: DiffUtil.ItemCallback<ItemToResourceGrant<Camera>>() {
        override fun areItemsTheSame(oldItem: ItemToResourceGrant<Camera>, newItem: ItemToResourceGrant<Camera>): Boolean {
            // Items count as the same only when the whole object is equal, while contents compare
            // only camera ids. Any change in the grant therefore appears as a removed item and an
            // added item, not as an update to the existing row.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: ItemToResourceGrant<Camera>, newItem: ItemToResourceGrant<Camera>): Boolean {
            return oldItem.item.id == newItem.item.id
        }
    }

    inner class CameraViewHolder(binding: DeviceRowBinding):
        BindingViewHolder<DeviceRowBinding>(binding)
}
