/*
 * Keeps an alert's pending edits in step with its switch: on shows the alert layout and stages a
 * schedule for scheduleKey, off hides it and queues the key for removal.
 */
package com.lornelix.camera_settings.view.iosettings

import android.view.View
import android.widget.CompoundButton

internal class AlertCheckedListener(
    private val holder: CameraIOSettingsAdapter.IOSettingViewHolder,
    private val scheduleKey: String,
    private val key: String,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            holder.alertLayout.visibility = View.VISIBLE
            holder.adapter.schedulesToSave[scheduleKey] = holder.createCameraSchedule(scheduleKey, key)
            holder.adapter.alertsToRemove.remove(scheduleKey)
        } else {
            holder.alertLayout.visibility = View.GONE
            holder.adapter.schedulesToSave.remove(scheduleKey)
            holder.adapter.alertsToAdd.remove(scheduleKey)
            // Only the key matters here; the null value just marks it for removal.
            holder.adapter.alertsToRemove[scheduleKey] = null
        }
    }
}
