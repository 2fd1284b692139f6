/*
 * Shows a paged list of cameras as checkable rows. For each camera whose PTZ capabilities report
 * fisheye, it also shows an expandable list of dewarped viewports drawn with the shared
 * PlayerSession. Selection lives in camerasSelected, a set passed in by the caller. Binding reads
 * the set to check each box, row clicks work out the new checked value from it and report it
 * through the DeviceSelectionListener, and within this class only toggleDeviceSelection and
 * clearSelection change the set. Items arrive through PagingDataAdapter, and the nested diff
 * callback matches cameras by id.
 */
package com.lornelix.core.ui.layouts_tags_new.add_cameras

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil

import app.ui.binding.DeviceViewportsBinding

import com.lornelix.core.R
import com.lornelix.core.component.BindingViewHolder
import com.lornelix.core.component.row.EenDeviceRow
import com.lornelix.core.model.device.Camera
import com.lornelix.player_sdk.PlayerSession
import com.lornelix.player_sdk.model.DataViewport

/**
 * The selection set is held by reference, so changes made to it outside this class are seen by the
 * next bind. Checkboxes are set only while binding and by the row click handlers.
 */
internal class CameraAdapter(
    private val dewarper: PlayerSession,
    private val onCameraClick: LayoutsAddCamerasViewModel.DeviceSelectionListener,
    internal val camerasSelected: MutableSet<LayoutsAddCamerasViewModel.DeviceSelected>,
) : PagingDataAdapter<Camera, CameraAdapter.LayoutsAddCamerasViewHolder>(
    LayoutsAddCamerasDiffCallback,
) {
    class LayoutsAddCamerasViewHolder(binding: DeviceViewportsBinding) :
        BindingViewHolder<DeviceViewportsBinding>(binding)

    /**
     * getItem returns null for a placeholder position whose page is not loaded yet. That holder is
     * left untouched, and the elvis makes the expression Unit so the override still returns Unit.
     */
    override fun onBindViewHolder(holder: LayoutsAddCamerasViewHolder, position: Int) =
        getItem(position)?.let { item ->
            bindCamera(
                holder,
                position,
                item,
            )
        } ?: Unit

    /**
     * attachToRoot is false because RecyclerView attaches the holder view itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): LayoutsAddCamerasViewHolder {
        return LayoutsAddCamerasViewHolder(
            DeviceViewportsBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        )
    }

    /**
     * The whole camera is keyed by its id with a null compositeId, which is a different key from
     * any of its viewport rows. Taps on the content and on the checkbox both go to
     * onCameraRowClick, so either target toggles selection the same way.
     */
    private fun bindCamera(
        holder: LayoutsAddCamerasViewHolder,
        position: Int,
        item: Camera
    ) = holder.binding.run {
        deviceRow.apply {
            applyContentDescription(position, "add_camera")
            bindCamera(item)
            setEndIconResource(null)
            setCheckBoxVisible(true)
            setCheckBoxChecked(
                camerasSelected.contains(
                    LayoutsAddCamerasViewModel.DeviceSelected(
                        id = item.id,
                        compositeId = null,
                    ),
                ),
            )
            setOnContentClickListener { _ ->
                onCameraRowClick(this@apply, item)
            }
            setOnCheckBoxClickListener { _ -> onCameraRowClick(this@apply, item) }
        }
        // The viewport section is rebuilt after the camera row on every bind.
        bindViewports(holder, item)
    }

    /**
     * The section is first hidden and emptied because the holder may last have shown another
     * camera's viewports, and only a fisheye camera makes it visible again. A fisheye camera
     * starts expanded, with the list shown, the end icon at 90 degrees and the open label.
     * onShowViewportsClick expects exactly that state when it reads viewports.isVisible.
     */
    private fun bindViewports(
        holder: LayoutsAddCamerasViewHolder,
        item: Camera,
    ) = holder.binding.run {
        showViewports.isVisible = false
        viewports.isVisible = false
        viewports.removeAllViews()

        // capabilities and ptz may be null, and comparing with true treats null as false.
        if (item.capabilities?.ptz?.fisheye == true) {
            viewports.isVisible = true
            showViewports.isVisible = true
            endIconViewports.rotation = 90f
            endIconViewports.isInvisible = false
            showViewportsHeader.text =
                root.context.getString(R.string.to_pixel_lbl_open_devices)
            showViewports.setOnClickListener { view ->
                onShowViewportsClick(view)
            }
            bindViewportRows(holder, item)
        }
    }

    /**
     * Adds one checkable EenDeviceRow for each composite in the camera's dewarp config. Each row
     * is keyed by the camera id plus the composite id.
     */
    private fun bindViewportRows(
        holder: LayoutsAddCamerasViewHolder,
        device: Camera
    ) = holder.binding.run {
        // A missing dewarp config or composite list counts as zero viewports and takes the else
        // branch.
        val numViewports = device.dewarpConfig?.composites?.size ?: 0
        if (numViewports > 0) {
            device.dewarpConfig?.composites?.forEach { viewport ->
                val deviceRow = EenDeviceRow(root.context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
                    // A blank name falls back to a generic label with the viewport id
                    var header = viewport.name
                    if (header.isBlank())
                        header = "(${root.context.getString(R.string.to_pixel_lbl_viewport)} - ${viewport.id})"
                    this.header = header
                    subHeader =
                        when (viewport.panes.size) {
                            1 -> root.context.getString(R.string.to_pixel_subheader_preset)
                            2 -> root.context.getString(R.string.to_pixel_subheader_dual_preset)
                            4 -> root.context.getString(R.string.to_pixel_subheader_panorama_preset)
                            else -> ""
                        }
                    setDeviceSpacerVisible(true)
                    setCheckBoxVisible(true)
                    setCheckBoxChecked(
                        camerasSelected.contains(
                            LayoutsAddCamerasViewModel.DeviceSelected(
                                id = device.id,
                                compositeId = viewport.id,
                            ),
                        ),
                    )
                    setEndIconResource(null)
                    // Row and checkbox taps both pass this row to onViewportRowClick, so they
                    // report the same selection change.
                    setOnClickListener { _ -> onViewportRowClick(this@apply, device, viewport) }
                    setOnCheckBoxClickListener { _ -> onViewportRowClick(this@apply, device, viewport) }
                }
                // The row is added to the container before showPreview asks the PlayerSession to
                // draw this viewport, with no still preview passed.
                viewports.addView(deviceRow)
                deviceRow.showPreview(
                    deviceId = device.id,
                    preview = null,
                    dataViewport = viewport,
                    dataViewSession = dewarper,
                )
            }
        } else {
            // The section stays visible but empty, with no toggle click and a hidden end icon, so
            // it cannot be collapsed.
            showViewportsHeader.text =
                root.context.getString(R.string.to_pixel_lbl_opening_viewport)
            showViewports.setOnClickListener(null)
            endIconViewports.isInvisible = true
        }
    }

    /**
     * Example: if the set lacks the pair of camera id and viewport id, the box is checked and the
     * listener gets true. If the set holds that pair, the box is cleared and the listener gets
     * false. In both cases the listener receives the camera's name, not the viewport's.
     */
    private fun onViewportRowClick(
        row: EenDeviceRow,
        device: Camera,
        viewport: DataViewport,
    ) {
        val selected = LayoutsAddCamerasViewModel.DeviceSelected(
            id = device.id,
            compositeId = viewport.id,
        )
        // The box follows the shared set (a tap on the box itself has flipped it already), so the
        // listener receives the new checked value; the shared set is not changed here.
        row.setCheckBoxChecked(selected !in camerasSelected)

        onCameraClick.onDeviceSelected(
            selected,
            row.isChecked(),
            device.name,
        )
    }

    /**
     * Same rule as onViewportRowClick, but keyed with a null compositeId.
     */
    private fun onCameraRowClick(
        row: EenDeviceRow,
        item: Camera
    ) {
        val selected = LayoutsAddCamerasViewModel.DeviceSelected(
            id = item.id,
            compositeId = null,
        )
        // The box follows the shared set: a tap on the box itself has flipped it already.
        row.setCheckBoxChecked(selected !in camerasSelected)

        onCameraClick.onDeviceSelected(
            selected,
            row.isChecked(),
            item.name,
        )
    }

    /**
     * remove returns true only when the entry was present, so one call flips membership. For
     * example, a present entry is removed and an absent one is added. No row is rebound here.
     */
    fun toggleDeviceSelection(deviceSelected: LayoutsAddCamerasViewModel.DeviceSelected) {
        if (!camerasSelected.remove(deviceSelected))
            camerasSelected.add(deviceSelected)
    }

    /**
     * The expanded state is read from viewports.isVisible. When open, it collapses, turns the end
     * icon back to 0 degrees and shows the closing label. When closed, it expands with the icon at
     * 90 degrees and the open label. The view argument is not read.
     */
    private fun DeviceViewportsBinding.onShowViewportsClick(view: View) {
        val toggleToClose = viewports.isVisible
        endIconViewports.rotation = if (toggleToClose) 0f else 90f
        showViewportsHeader.text = root.context.getString(
            if (toggleToClose)
                R.string.to_pixel_lbl_closing_devices
            else
                R.string.to_pixel_lbl_open_devices,
        )
        viewports.isVisible = !toggleToClose
    }

    /**
     * Rows already on screen keep their checkbox state until they are bound again.
     */
    fun clearSelection() {
        camerasSelected.clear()
    }

    /**
     * Rows are matched by camera id, so a changed camera updates in place. Camera's equals then
     * decides whether that row needs rebinding.
     */
    object LayoutsAddCamerasDiffCallback : DiffUtil.ItemCallback<Camera>() {
        override fun areItemsTheSame(oldItem: Camera, newItem: Camera): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Camera, newItem: Camera): Boolean {
            return oldItem == newItem
        }
    }
}
