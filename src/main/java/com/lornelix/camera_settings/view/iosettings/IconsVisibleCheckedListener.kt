/*
 * Copies the icons-visible switch into newConfig.isIconVisibleOnScreen on the entry being edited,
 * and shows the icons group only while the switch is checked.
 */
package com.lornelix.camera_settings.view.iosettings

import android.view.View
import android.widget.CompoundButton
import com.lornelix.core.model.camera.CameraIOConfig

internal class IconsVisibleCheckedListener(
    private val holder: CameraIOSettingsAdapter.IOSettingViewHolder,
    private val newConfig: CameraIOConfig.CameraIOConfigEntry,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            holder.iconsGroup.visibility = View.VISIBLE
            newConfig.isIconVisibleOnScreen = true
        } else {
            // Unchecking hides the group with GONE, so it takes no layout space.
            holder.iconsGroup.visibility = View.GONE
            newConfig.isIconVisibleOnScreen = false
        }
    }
}
