/*
 * Fills a list row for an available device. The inherited helpers set the name, model and bridges
 * text. The IP view shows the first listed address in parentheses, or is hidden when there is
 * none. Clicks report the device with the code "3".
 */
package com.lornelix.dashboard.view

import android.view.View
import android.widget.TextView
import com.lornelix.core.model.device.AdapterItem
import com.lornelix.dashboard.R

/***
 * ViewHolder, which stands for for available device view, contains 4 TextViews: name, model, bridges and ip address
 *
 */
class AvailableDeviceHolder(itemView: View) : ExternalDeviceHolder(itemView) {

    private val deviceName: TextView
    private val deviceModel: TextView
    private val deviceBridges: TextView
    private val deviceIp: TextView

    init {
        deviceName = itemView.findViewById(R.id.available_device_name)
        deviceModel = itemView.findViewById(R.id.available_device_model)
        deviceBridges = itemView.findViewById(R.id.available_device_bridges)
        deviceIp = itemView.findViewById(R.id.available_device_ip)
    }

    fun bind(device: AdapterItem, bridgesSet: String, itemClickListener: DeviceListAdapter.OnItemClickListener) {
        setTitle(device.name, deviceName)
        setModel(device.name, deviceModel)
        setBridges(bridgesSet, deviceBridges)

        if (device.ipAddress != null) {
            val temp = device.ipAddress!!.replace("\"", "").replace("*", "").split(",")
            deviceIp.text = "(" + temp[0] + ")"
            deviceIp.visibility = View.VISIBLE
        } else {
            // Hiding the view also clears any address left over from an earlier bind of a recycled
            // row.
            deviceIp.visibility = View.GONE
        }

        itemView.setOnClickListener { itemClickListener.onItemClicked(device, "3") }
    }

}
