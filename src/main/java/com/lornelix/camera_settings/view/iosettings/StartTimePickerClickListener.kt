/*
 * Opens a 12-hour time picker for the custom start time at the holder's current start hour and
 * minute, and reports the pick to the supplied listener.
 */
package com.lornelix.camera_settings.view.iosettings

import android.app.TimePickerDialog
import android.view.View

internal class StartTimePickerClickListener(
    private val holder: CameraIOSettingsAdapter.IOSettingViewHolder,
    private val timePickerStartDialogListener: TimePickerDialog.OnTimeSetListener,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        TimePickerDialog(
            holder.v.context, timePickerStartDialogListener, holder.currentCustomHourStart, holder.currentCustomMinuteStart,
            false
        ).show()
    }
}
