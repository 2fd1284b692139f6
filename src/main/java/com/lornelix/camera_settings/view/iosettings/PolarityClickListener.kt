/*
 * Forwards clicks on the polarity control to the holder's polarity handler, the same one
 * PolarityAltClickListener uses, with the edited entry.
 */
package com.lornelix.camera_settings.view.iosettings

import android.view.View
import com.lornelix.core.model.camera.CameraIOConfig

internal class PolarityClickListener(
    private val holder: CameraIOSettingsAdapter.IOSettingViewHolder,
    private val newConfig: CameraIOConfig.CameraIOConfigEntry,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.onPolarityRadioBtnClicked(v!!, newConfig)
    }
}
