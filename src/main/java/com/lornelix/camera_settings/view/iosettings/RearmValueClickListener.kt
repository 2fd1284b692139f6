/*
 * On click, offers the rearm value for editing through the adapter callback, prefilled from
 * holder.currentRearmValue. The callback shows the entered number and keeps it in the holder so
 * the next prompt starts from it. It also stages the value's equivalent in seconds for this key.
 */
package com.lornelix.camera_settings.view.iosettings

import android.view.View
import com.lornelix.core.R
import com.lornelix.camera_settings.base_settings_ui.CameraSettingsItem
import com.lornelix.core.model.camera.request.CameraSettingValue

internal class RearmValueClickListener(
    private val holder: CameraIOSettingsAdapter.IOSettingViewHolder,
    private val key: String,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        holder.adapter.callback.onSelected(
            CameraSettingsItem.CameraIOTextItem(
                title = holder.v.context.getString(R.string.ReArm),
                value = CameraSettingValue.Name(name = "${holder.currentRearmValue}"),
                isConfigurable = true,
                callback = object : OnCameraIOValueSetCallback {
                    override fun onIoInputSelected(newValue: String) {
                        holder.rearmInput.setText(newValue)
                        // toInt throws NumberFormatException on text that is not a whole number.
                        holder.currentRearmValue = newValue.toInt()
                        // Entered in minutes, saved in seconds
                        holder.adapter.alertThrottleSecondsToSave[key] = holder.currentRearmValue * 60
                    }
                }
            )
        )
    }
}
