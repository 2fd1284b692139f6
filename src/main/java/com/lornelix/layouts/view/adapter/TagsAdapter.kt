/*
 * Holds the device panes of a layout and binds each one to a DeviceViewHolder along with shared
 * display settings: zoom level, dewarper, aspect ratio, title visibility and edit mode. refresh
 * replaces the pane list and its settings together, and editMode changes the edit state. Both
 * rebind every row through notifyDataSetChanged. The other methods read panes by position or by
 * range.
 */
package com.lornelix.layouts.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lornelix.core.dewarper.new_dewarper.NEWDewarper
import com.lornelix.core.model.device.Device
import com.lornelix.layouts.R
import com.lornelix.layouts.model.DevicePane

class TagsAdapter(
    private val itemClickListener: OnItemClickListener,
    private val context: Context,
    var zoomLevel: Int,
    var dewarper: NEWDewarper
) : RecyclerView.Adapter<DeviceViewHolder>() {

    val devicePanes: MutableList<DevicePane> = ArrayList()

    /**
     * Passed to every holder on bind and changed only through editMode.
     */
    private var edit: Boolean = false

    private var aspectRatio: String = "16:9"
    private var isTitleVisible: Boolean = true

    interface OnItemClickListener {
        fun onDeviceDeleteLayoutClicked(devicePane: DevicePane, itemView: View)
        fun onDeviceMoreClicked(devicePane: DevicePane, itemView: View)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return DeviceViewHolder(context, inflater.inflate(R.layout.layouts_list_item, parent, false))
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        holder.bindDevice(
            devicePanes[position],
            dewarper,
            itemClickListener,
            zoomLevel,
            aspectRatio,
            isTitleVisible,
            edit
        )
    }

    override fun getItemCount(): Int {
        return devicePanes.size
    }

    override fun getItemId(position: Int): Long {
        // Adds the composite id's hash (0 when there is none) to the device id read as
        // hexadecimal, giving a Long. No composite id and device id "1a" give 26. A device id that
        // is not valid hex throws NumberFormatException.
        return (devicePanes[position].compositeId?.hashCode() ?: 0) + devicePanes[position].device.id.toLong(16)
    }

    fun editMode (action: Boolean){
        edit = action
        notifyDataSetChanged()
    }

    /**
     * A caller that leaves out the last two arguments resets the aspect ratio to 16:9 and shows
     * titles.
     */
    fun refresh(list: List<DevicePane>, aspectRatio: String = "16:9", isTitleVisible: Boolean = true) {
        println("Adapter Refresh")
        this.aspectRatio = aspectRatio
        this.isTitleVisible = isTitleVisible
        // The same list object is cleared and refilled, so devicePanes is never reassigned.
        devicePanes.clear()
        devicePanes.addAll(list)
        notifyDataSetChanged()
    }

    fun updateMotion(device: Device, bounds: Array<FloatArray>) {
        //TODO motion for tags
    }

    fun getDevice(position: Int): DevicePane {
        return devicePanes[position]
    }

    fun getDevices(start: Int, end: Int): List<DevicePane> {
        // An out-of-range request gives an empty list instead of throwing. A valid one gives a
        // subList view of devicePanes: start 2 and end 5 on 10 panes give the items at positions 2
        // to 4.
        return if (start < 0 || end < start || start >= devicePanes.size || end > devicePanes.size) emptyList() else devicePanes.subList(start, end)
    }

    fun getFirst50Devices(): List<DevicePane> {
        // Gives devicePanes itself when it holds fewer than 50 items, and otherwise a view of the
        // first 50. Neither result is a copy.
        return if (devicePanes.size < 50) devicePanes else devicePanes.subList(0, 50)
    }

}
