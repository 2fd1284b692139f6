/*
 * Forwards clicks on the alternate polarity control to the holder's shared polarity handler,
 * together with the entry being edited.
 */
package com.lornelix.camera_settings.view.iosettings

import android.view.View
import com.lornelix.core.model.camera.CameraIOConfig

internal class PolarityAltClickListener(
    private val holder: CameraIOSettingsAdapter.IOSettingViewHolder,
    private val newConfig: CameraIOConfig.CameraIOConfigEntry,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.onPolarityRadioBtnClicked(v!!, newConfig)
    }
}
