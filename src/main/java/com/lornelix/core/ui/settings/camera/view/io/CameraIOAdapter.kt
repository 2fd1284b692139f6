/*
 * Shows one settings row per I/O port in a RecyclerView and turns each user action on a row into a
 * call to one of the callbacks in Args. Callers fill items, and getItemCount and bind read it by
 * position. Because holders are reused for other ports, bind both writes the port's current values
 * into the row views and sets fresh listeners. The adapter flips its own switches, but it only
 * passes the port objects on and never changes them.
 */
package com.lornelix.core.ui.settings.camera.view.io

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.CameraSettingsBinding2 as CameraSettingsBinding

import com.lornelix.core.component.BindingViewHolder
import com.lornelix.core.component.text_field.EenTextField
import com.lornelix.core.model.io.IOPort
import com.lornelix.core.model.io.IOPortRules
import com.lornelix.core.util.capitalizeFirst

class CameraIOAdapter(
    val type: CameraIOType,
    private val args: Args,
) : RecyclerView.Adapter<CameraIOAdapter.IOPortViewHolder>() {

    /**
     * Ports in display order; a port's index here is the position bind receives and, plus one, the
     * number shown in its header.
     */
    val items: ArrayList<IoPortHolder> = ArrayList()

    /**
     * Inner so that bind can read the adapter's items, type and args directly.
     */
    inner class IOPortViewHolder(binding: CameraSettingsBinding) :
        BindingViewHolder<CameraSettingsBinding>(binding) {

        fun bind(position: Int) {
            val item = items[position]

            // The header is the first letter of the type's name in upper case plus a 1-based
            // number: a type named output at position 2 gives "O 3".
            binding.rowTitle.setHeader("${type.name.uppercase().take(1)} ${position + 1}")
            binding.portEnabled.setChecked(item.port.enabled ?: false)
            binding.nameInput.value = item.port.name ?: ""
            // A port with no idle circuit state shows OPEN's value, capitalized, so the field
            // always has a value.
            binding.defaultState.setValue(
                item
                    .port
                    .idleCircuitState
                    ?.value
                    ?.capitalizeFirst() ?: IOPort.IdleCircuitState.OPEN.value.capitalizeFirst()
            )

            binding.videoRecording.setChecked(item.port.rules?.recordOnActive ?: false)

            binding.iconOnScreen.setChecked(item.port.rules?.iconEnabled ?: false)

            // The icon row is visible only while the icon switch is on; the icon switch's click
            // handler below applies the same rule.
            binding.iconRow.visibility = if (binding.iconOnScreen.isSwitchOn()) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // Color resource for the status indicator
            binding.iconRow.setStatusColorRes(2131100487, false)

            // The icon row's click listener is cleared first, so with no rules a listener set for
            // an earlier port in a recycled holder does not stay attached.
            binding.iconRow.setOnClickListener(null)
            item.port.rules?.let { rules ->
                rules.icon?.let { icon ->
                    binding.iconRow.setStatusIcon(icon.iconRes)
                }

                binding.iconRow.setOnClickListener {
                    // If the port has no id, the click does nothing and no null id reaches the
                    // callback.
                    args.onIconRowClick(rules, item.port.id ?: return@setOnClickListener)
                }
            }

            // The switch is flipped here before the callback runs, so the callback gets the new
            // state: a switch that was off reports true.
            binding.portEnabled.setOnClickListener {
                binding.portEnabled.setChecked(!binding.portEnabled.isSwitchOn())
                args.onEnableToggled(binding.portEnabled.isSwitchOn(), item.port)
            }

            binding.videoRecording.setOnClickListener {
                binding.videoRecording.setChecked(!binding.videoRecording.isSwitchOn())
                args.onVideoRecordingToggled(binding.videoRecording.isSwitchOn(), item.port)
            }

            binding.iconOnScreen.setOnClickListener {
                binding.iconOnScreen.setChecked(!binding.iconOnScreen.isSwitchOn())
                binding.iconRow.visibility = if (binding.iconOnScreen.isSwitchOn()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                args.onIconOnScreenToggled(binding.iconOnScreen.isSwitchOn(), item.port)
            }

            binding.defaultState.setOnClickListener {
                args.onDefaultStateClick(item.port)
            }

            // Replaced on each bind, so a committed name is reported with the port this holder now
            // shows, not one it showed earlier.
            binding.nameInput.listener = object : EenTextField.Listener {
                override fun onValueCommitted(text: String) {
                    args.onNameUpdated(text, item.port)
                }
            }
        }

    }

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IOPortViewHolder {
        return IOPortViewHolder(
            CameraSettingsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: IOPortViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount() = items.size

    /**
     * Callbacks from the host; each gets the port, or its rules and id, so the host decides how to
     * apply the change.
     */
    data class Args(
        val onDefaultStateClick: (
            port: IOPort,
        ) -> Unit,
        val onIconRowClick: (
            rules: IOPortRules,
            portId:  String
        ) -> Unit,
        val onEnableToggled: (
            value: Boolean,
            port: IOPort,
        ) -> Unit,
        val onNameUpdated: (
            value: String,
            port: IOPort,
        ) -> Unit,
        val onVideoRecordingToggled: (
            value: Boolean,
            port: IOPort,
        ) -> Unit,
        val onIconOnScreenToggled: (
            value: Boolean,
            port: IOPort,
        ) -> Unit,
    )

}
