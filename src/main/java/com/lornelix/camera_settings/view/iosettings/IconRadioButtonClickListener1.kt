/*
 * Click handler that forwards the clicked view and its bound config entry to the view holder's
 * onIconRadioBtnClicked, which does the handling.
 */
package com.lornelix.camera_settings.view.iosettings

import android.view.View
import com.lornelix.core.model.camera.CameraIOConfig

internal class IconRadioButtonClickListener1(
    private val viewHolder: CameraIOSettingsAdapter.IOSettingViewHolder,
    private val newConfig: CameraIOConfig.CameraIOConfigEntry,
) : View.OnClickListener {
    override fun onClick(view: View) {
        viewHolder.onIconRadioBtnClicked(view, newConfig)
    }
}
