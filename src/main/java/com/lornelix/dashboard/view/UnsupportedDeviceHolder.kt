/*
 * Binds a row for a device the app cannot handle, filling name, model and bridges text through
 * inherited ExternalDeviceHolder setters and forwarding taps with the whole device.
 */
package com.lornelix.dashboard.view

import android.view.View
import android.widget.TextView

import com.lornelix.core.model.device.AdapterItem
import com.lornelix.dashboard.R

class UnsupportedDeviceHolder(itemView: View) : ExternalDeviceHolder(itemView) {
    private val deviceName: TextView = itemView.findViewById(R.id.unsupported_device_name)
    private val deviceModel: TextView = itemView.findViewById(R.id.unsupported_device_model)
    private val deviceBridges: TextView = itemView.findViewById(R.id.unsupported_device_bridges)
    /**
     * Each call replaces the click listener, so a recycled row reports only its latest device.
     */
    fun bind(device: AdapterItem, title: String, bridges: String, itemClickListener: DeviceListAdapter.OnItemClickListener) {
        setTitle(title, deviceName)
        setModel(title, deviceModel)
        setBridges(bridges, deviceBridges)
        itemView.setOnClickListener {
            itemClickListener.onItemClicked(device)
        }
    }
}
