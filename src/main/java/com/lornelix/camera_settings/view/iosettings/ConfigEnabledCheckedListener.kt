/*
 * Ties the config-enabled switch to the entry being edited: the switch state is copied into
 * newConfig.enable and decides whether the config layout is shown. The entry is changed in place,
 * so whoever holds newConfig sees the change.
 */
package com.lornelix.camera_settings.view.iosettings

import android.view.View
import android.widget.CompoundButton
import com.lornelix.core.model.camera.CameraIOConfig

internal class ConfigEnabledCheckedListener(
    private val holder: CameraIOSettingsAdapter.IOSettingViewHolder,
    private val newConfig: CameraIOConfig.CameraIOConfigEntry,
) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            holder.configLayout.visibility = View.VISIBLE
            newConfig.enable = true
        } else {
            holder.configLayout.visibility = View.GONE
            newConfig.enable = false
        }
    }
}
