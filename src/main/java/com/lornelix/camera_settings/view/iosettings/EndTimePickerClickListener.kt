/*
 * Opens a 12-hour time picker for the custom end time. It starts at the holder's current end hour
 * and minute and reports the pick to the supplied listener.
 */
package com.lornelix.camera_settings.view.iosettings

import android.app.TimePickerDialog
import android.view.View

internal class EndTimePickerClickListener(
    private val holder: CameraIOSettingsAdapter.IOSettingViewHolder,
    private val timePickerEndDialogListener: TimePickerDialog.OnTimeSetListener,
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        TimePickerDialog(
            holder.v.context, timePickerEndDialogListener, holder.currentCustomHourEnd, holder.currentCustomMinuteEnd,
            false

        ).show()
    }
}
