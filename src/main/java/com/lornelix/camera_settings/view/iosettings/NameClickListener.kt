/*
 * Click handler that asks the adapter's callback to show a text item for editing the name, seeded
 * from the current config's username; the value entered later is written to the name input view
 * and to the new config entry.
 */
package com.lornelix.camera_settings.view.iosettings

import android.view.View
import com.lornelix.core.R
import com.lornelix.camera_settings.base_settings_ui.CameraSettingsItem
import com.lornelix.core.model.camera.CameraIOConfig
import com.lornelix.core.model.camera.request.CameraSettingValue

internal class NameClickListener(
    private val viewHolder: CameraIOSettingsAdapter.IOSettingViewHolder,
    private val config: CameraIOConfig.CameraIOConfigEntry,
    private val newConfig: CameraIOConfig.CameraIOConfigEntry,
) : View.OnClickListener {
    override fun onClick(view: View) {
        viewHolder.adapter.callback.onSelected(
            CameraSettingsItem.CameraIOTextItem(
                name = viewHolder.v.context.getString(R.string.Name),
                value = CameraSettingValue.Name(config.username),
                callback = object : OnCameraIOValueSetCallback {
                    // Keeps the shown text and newConfig in step, while config, the source of the
                    // starting value, is left unchanged.
                    override fun onIoInputSelected(newValue: String) {
                        viewHolder.nameInput.setText(newValue)
                        newConfig.username = newValue
                    }
                },
            ),
        )
    }
}
