/*
 * Copies the record switch state straight into newConfig.record; unlike the other switch
 * listeners, it changes no view visibility.
 */
package com.lornelix.camera_settings.view.iosettings

import android.widget.CompoundButton
import com.lornelix.core.model.camera.CameraIOConfig

internal class RecordCheckedListener(private val newConfig: CameraIOConfig.CameraIOConfigEntry) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        newConfig.record = isChecked
    }
}
