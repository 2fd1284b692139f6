/*
 * RecyclerView row holder that shows a title, an info line and the bridge icon, and reports every
 * tap on the row to the adapter's listener with the type string "6".
 */
package com.lornelix.dashboard.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lornelix.dashboard.R

class AddBridgeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val addDeviceName: TextView = itemView.findViewById(R.id.add_device_name)
    private val addDeviceInfo: TextView = itemView.findViewById(R.id.add_device_info)
    private val image: ImageView = itemView.findViewById(R.id.add_device_preview)

    fun bind(title: String, info: String, itemClickListener: DeviceListAdapter.OnItemClickListener) {
        addDeviceName.text = title
        addDeviceInfo.text = info
        image.setImageResource(R.drawable.ic_bridge)

        // Each bind replaces the click listener, so a recycled row only reports through the
        // listener from its latest bind.
        itemView.setOnClickListener {
            itemClickListener.onItemClicked(type = 6.toString())
        }
    }
}
