/*
 * Shows a fixed "add camera" row in a RecyclerView: the constructor looks up the title, info and
 * preview views once, and bind fills them with the given strings, sets the camera icon and sends
 * clicks to the listener with no device and the code "7".
 */
package com.lornelix.dashboard.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lornelix.dashboard.R

/***
 * ViewHolder, which stands for for Adding camera label view, contains 2 TextViews name and info, or description
 *
 */
class AddCameraHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val addDeviceName: TextView
    private val addDeviceInfo: TextView

    private val image: ImageView

    init {
        addDeviceName = itemView.findViewById(R.id.add_device_name)
        addDeviceInfo = itemView.findViewById(R.id.add_device_info)
        image = itemView.findViewById(R.id.add_device_preview)
    }

    fun bind(title: String, info: String, itemClickListener: DeviceListAdapter.OnItemClickListener) {
        addDeviceName.text = title
        addDeviceInfo.text = info
        image.setImageResource(R.drawable.ic_camera)
        // Null is passed because this row stands for no existing device, so the listener's item
        // parameter has to accept null.
        itemView.setOnClickListener(View.OnClickListener { itemClickListener.onItemClicked(null, "7") })
    }

}
