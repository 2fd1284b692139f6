/*
 * Records the chosen alert throttle type and shows the rearm input only for types that need it.
 */
package com.lornelix.camera_settings.view.iosettings

import android.view.View
import android.widget.AdapterView

internal class AlertThrottleTypeSpinnerListener(
    private val holder: CameraIOSettingsAdapter.IOSettingViewHolder,
    private val key: String,
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Stored one-based: the first item, position 0, saves 1; position 2 saves 3.
        holder.adapter.alertThrottleTypesToSave[key] = position + 1
        holder.rearmInput.isEnabled = position != 0
        holder.rearmInput.visibility = if (position == 0) View.GONE else View.VISIBLE
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
