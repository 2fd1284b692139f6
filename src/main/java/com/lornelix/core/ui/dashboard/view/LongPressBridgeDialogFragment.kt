package com.lornelix.core.ui.dashboard.view

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.lornelix.core.R
import com.lornelix.core.model.device.bridge.Bridge
import com.lornelix.core.util.parcelable

/**
 * The bridge's long-press menu: turn all its cameras on or off, restart it, open its settings.
 * The choice goes back as a LongPressBridgeDialogResult under "long_press_bridge_dialog_key".
 */
class LongPressBridgeDialogFragment : DialogFragment() {

    companion object {
        private const val BRIDGE = "bridge"

        fun newInstance(bridge: Bridge) = LongPressBridgeDialogFragment().apply {
            arguments = bundleOf(BRIDGE to bridge)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bridge = requireArguments().parcelable<Bridge>(BRIDGE)!!
        val options = listOf<Pair<Int, LongPressBridgeDialogResult>>(
            R.string.bridge_turn_on_all_cameras to LongPressBridgeDialogResult.TurnOnOff(bridge.id, true),
            R.string.bridge_turn_off_all_cameras to LongPressBridgeDialogResult.TurnOnOff(bridge.id, false),
            R.string.bridge_restart to LongPressBridgeDialogResult.RestartBridge(bridge.id),
            R.string.bridge_settings to LongPressBridgeDialogResult.OpenSettings(bridge.id, bridge.name),
        )
        return AlertDialog.Builder(requireContext())
            .setTitle(bridge.name)
            .setItems(options.map { getString(it.first) }.toTypedArray()) { _, which ->
                // Removed before the result opens another screen, so the menu does not come back with the dashboard.
                dismiss()
                setFragmentResult("long_press_bridge_dialog_key", bundleOf("long_press_bridge_dialog_action" to options[which].second))
            }
            .create()
    }
}
