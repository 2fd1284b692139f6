/*
 * Binds paged switches to device rows showing the name, a port count line and a switch icon.
 * Tapping depends on the access summary stored when the adapter is built: with camera-list access
 * the row shows a forward arrow and forwards taps to the callback, otherwise arrow and listener
 * are cleared. Rows are matched by id and redrawn when the switch differs by equality.
 */
package com.lornelix.core.ui.dashboard.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.lornelix.core.R
import com.lornelix.core.component.BindingViewHolder
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.device.Switch
import com.lornelix.core.util.isNumeric
import app.ui.binding.DeviceRowBinding

class SwitchAdapter(
    private val onClickSwitch: (Switch) -> Unit,
) : PagingDataAdapter<Switch, SwitchAdapter.SwitchViewHolder>(SwitchDiffCallback) {

    /**
     * Read from SessionManager once, at construction; every bind consults this stored reference.
     */
    private val permissions = SessionManager.accessSummary

    inner class SwitchViewHolder(binding: DeviceRowBinding) :
        BindingViewHolder<DeviceRowBinding>(binding)

    override fun onBindViewHolder(holder: SwitchViewHolder, position: Int) {
        val row = holder.binding.root

        getItem(position)?.let { switch ->
            row.applyContentDescription(position, "switches_dashboard")
            val switchName = switch.name
            // A blank name, including one of only whitespace, shows the localized unnamed label in
            // parentheses.
            row.header = switchName.ifBlank { "(${row.context.getString(R.string.unnamed)})" }
            row.setDeviceIconResource(R.drawable.ic_switch)
            // A port count such as "8" that passes isNumeric gives "8 " followed by the ports
            // string; null or failing values show a dash.
            row.subHeader = (
                if (switch.portCount != null && switch.portCount.isNumeric) {
                    "${switch.portCount} ${row.context.getString(R.string.ports)}"
                } else {
                    "-"
                }
            )

            if (permissions.canAccessCameraList()) {
                row.setEndIconResource(R.drawable.ic_arrow_forward)
                row.setOnClickListener { onClickSwitch(switch) }
            } else {
                row.setEndIconResource(null)
                // Holders are recycled, so the listener must be cleared here or a previous row's
                // click handler would remain.
                row.setOnClickListener(null)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwitchViewHolder {
        val binding = DeviceRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SwitchViewHolder(binding)
    }

    object SwitchDiffCallback : DiffUtil.ItemCallback<Switch>() {
        override fun areItemsTheSame(oldItem: Switch, newItem: Switch): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Switch, newItem: Switch): Boolean {
            return oldItem == newItem
        }
    }
}
