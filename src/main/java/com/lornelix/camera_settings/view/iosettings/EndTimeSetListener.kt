/*
 * Stores a picked custom end time on the staged schedule and mirrors it into the holder. The end
 * picker then reopens at that time, and the custom code name built by
 * CameraIOScheduleSpinnerListener uses it.
 */
package com.lornelix.camera_settings.view.iosettings

import android.app.TimePickerDialog
import android.widget.TimePicker
import com.lornelix.core.model.camera.CameraSchedule

internal class EndTimeSetListener(
    private val holder: CameraIOSettingsAdapter.IOSettingViewHolder,
    private val scheduleKey: String,
    private val key: String,
    private val workDays: List<*>,
) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        if (!holder.adapter.schedulesToSave.containsKey(scheduleKey)) {
            holder.createCameraSchedule(scheduleKey, key)
        }
        // Tagged with workDays, like the times the schedule spinner builds.
        val endTimeObj =
            CameraSchedule.TimeObj(hourOfDay, minute, weekDays = workDays)
        holder.adapter.schedulesToSave[scheduleKey]!!.endTime = endTimeObj
        holder.currentCustomHourEnd = hourOfDay
        holder.currentCustomMinuteEnd = minute

        holder.customHoursEnd.text = holder.formatTime(hourOfDay, minute)
    }
}
