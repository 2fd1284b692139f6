/*
 * ViewHolders of the device list: a base holder that toggles a row's settings arrow, simple text
 * holders for external devices, section headings, info rows and wizard rows, and two binding
 * holders for devices and managed switches. The binding holders look up their views once, at
 * construction. Each bindDevice call then fills in the texts and decides whether the arrow shows,
 * using a Permissions built from the account and user permission strings. Row clicks are passed on
 * to the adapter's OnItemClickListener.
 */
package com.lornelix.dashboard.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lornelix.core.model.device.AdapterItem
import com.lornelix.core.util.Permissions
import com.lornelix.dashboard.R

/** Row holders of the legacy device list that the first commit lacks, written from DeviceListAdapter's calls. */
open class DeviceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /** The arrow shows only when the row's settings may be opened. */
    fun updateArrow(allowed: Boolean, arrow: ImageView) {
        // INVISIBLE, unlike GONE, keeps the arrow's space. Row text therefore stays aligned
        // whether or not settings may be opened.
        arrow.visibility = if (allowed) View.VISIBLE else View.INVISIBLE
    }
}

open class ExternalDeviceHolder(itemView: View) : DeviceHolder(itemView) {
    fun setTitle(title: String, view: TextView) {
        view.text = title
    }

    fun setModel(model: String, view: TextView) {
        view.text = model
    }

    /** No bridge names hides the line. */
    fun setBridges(bridges: String, view: TextView) {
        view.text = bridges
        view.visibility = if (bridges.isBlank()) View.GONE else View.VISIBLE
    }
}

class SectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(title: String) {
        itemView.findViewById<TextView>(R.id.section_title).text = title
    }
}

class InfoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(info: String) {
        itemView.findViewById<TextView>(R.id.wizard_item_text).text = info
    }
}

class InstallationWizardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(info: String) {
        itemView.findViewById<TextView>(R.id.wizard_item_text).text = info
    }
}

/** A bridge or camera row: name, address, and the arrow when its settings may be opened. */
class DeviceViewHolder(val context: Context, itemView: View) : DeviceHolder(itemView) {
    private val name: TextView = itemView.findViewById(R.id.device_name)
    private val info: TextView = itemView.findViewById(R.id.device_info)
    private val arrow: ImageView = itemView.findViewById(R.id.device_arrow)

    fun bindDevice(device: AdapterItem, itemClickListener: DeviceListAdapter.OnItemClickListener, accountPermissions: String, userPermissions: String) {
        name.text = device.name
        info.text = device.ipAddress.replace("\"", "")
        val permissions = Permissions(accountPermissions, userPermissions)
        // A bridge depends only on the bridge-settings permission. A camera also needs isShared to
        // be something other than 1, so a camera with isShared 1 never shows the arrow, whatever
        // the permissions.
        updateArrow(
            if (device.isBridge) permissions.isUserAllowedToOpenBridgeSettings()
            else device.isShared != 1 && permissions.isUserAllowedToOpenCameraSettings(), arrow
        )
        // The listener is replaced on every bind, so a recycled row always reports the device it
        // currently shows.
        itemView.setOnClickListener { itemClickListener.onItemClicked(device) }
    }
}

/** A managed switch row: name and the names of its bridges. */
class ManagedSwitchHolder(val context: Context, itemView: View) : DeviceHolder(itemView) {
    private val name: TextView = itemView.findViewById(R.id.device_name)
    private val bridges: TextView = itemView.findViewById(R.id.device_info)
    private val arrow: ImageView = itemView.findViewById(R.id.device_arrow)

    fun bindDevice(item: ManagedSwitchesItem, bridgesNames: String, itemClickListener: DeviceListAdapter.OnItemClickListener, accountPermissions: String, userPermissions: String) {
        name.text = item.title
        bridges.text = bridgesNames
        updateArrow(Permissions(accountPermissions, userPermissions).isUserAllowedToOpenManagedSwitchesSettings(), arrow)
        // A click passes the wrapped ManagedSwitch, which may be null, not the
        // ManagedSwitchesItem.
        itemView.setOnClickListener { itemClickListener.onItemClicked(item.switch) }
    }
}
