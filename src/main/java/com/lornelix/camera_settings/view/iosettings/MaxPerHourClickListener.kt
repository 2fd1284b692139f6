/*
 * On click, hands the adapter callback a configurable text item for the max-per-hour value,
 * prefilled from holder.currentMaxPerHourValue. The entered value comes back through
 * onIoInputSelected, which shows it in the input field and stages it for this key.
 */
package com.lornelix.camera_settings.view.iosettings

import android.view.View
import com.lornelix.core.R
import com.lornelix.camera_settings.base_settings_ui.CameraSettingsItem
import com.lornelix.core.model.camera.request.CameraSettingValue

internal class MaxPerHourClickListener(
    private val holder: CameraIOSettingsAdapter.IOSettingViewHolder,
    private val key: String,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        holder.adapter.callback.onSelected(
            CameraSettingsItem.CameraIOTextItem(
                title = holder.v.context.getString(R.string.MaxPerHour),
                value = CameraSettingValue.Name(name = "${holder.currentMaxPerHourValue}"),
                isConfigurable = true,
                callback = object : OnCameraIOValueSetCallback {
                    override fun onIoInputSelected(newValue: String) {
                        holder.maxPerHourInput.setText(newValue)
                        // toInt throws NumberFormatException for text that is not a whole number.
                        holder.adapter.alertThrottleHourLimitsToSave[key] = newValue.toInt()
                    }
                }
            )
        )
    }
}
