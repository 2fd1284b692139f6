/*
 * Stores a picked custom start time on the staged schedule and mirrors it into the holder. The
 * start picker then reopens at that time, and position 3 of CameraIOScheduleSpinnerListener builds
 * its code name from it.
 */
package com.lornelix.camera_settings.view.iosettings

import android.app.TimePickerDialog
import android.widget.TimePicker
import com.lornelix.core.model.camera.CameraSchedule

internal class StartTimeSetListener(
    private val holder: CameraIOSettingsAdapter.IOSettingViewHolder,
    private val scheduleKey: String,
    private val key: String,
    private val workDays: List<*>,
) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        if (!holder.adapter.schedulesToSave.containsKey(scheduleKey)) {
            holder.createCameraSchedule(scheduleKey, key)
        }
        val startTimeObj =
            CameraSchedule.TimeObj(hourOfDay, minute, weekDays = workDays)
        holder.adapter.schedulesToSave[scheduleKey]!!.startTime = startTimeObj
        holder.currentCustomHourStart = hourOfDay
        holder.currentCustomMinuteStart = minute

        holder.customHoursStart.text = holder.formatTime(hourOfDay, minute)
    }
}
