/*
 * Applies a schedule-spinner choice to the schedule staged under scheduleKey in the adapter's
 * schedulesToSave, and shows the custom-time views only for the custom choice. Positions 1 and 2
 * build their times from the work hours and workDays passed in. Position 3 builds the code name
 * from the holder's current custom times, which StartTimeSetListener and EndTimeSetListener keep
 * up to date and also write into startTime and endTime.
 */
package com.lornelix.camera_settings.view.iosettings

import android.view.View
import android.widget.AdapterView
import com.lornelix.core.model.camera.CameraSchedule

internal class CameraIOScheduleSpinnerListener(
    private val holder: CameraIOSettingsAdapter.IOSettingViewHolder,
    private val scheduleKey: String,
    private val key: String,
    private val startHour: Int,
    private val startMinute: Int,
    private val workDays: List<*>,
    private val endHour: Int,
    private val endMinute: Int,
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (!holder.adapter.schedulesToSave.containsKey(scheduleKey)) {
            holder.createCameraSchedule(scheduleKey, key)
        }
        when (position) {
            // Position 0 only sets the code name "*" and leaves any earlier start and end times on
            // the schedule.
            0 -> holder.adapter.schedulesToSave[scheduleKey]!!.whenCodeName = "*"
            1 -> {
                val startTimeObj =
                    CameraSchedule.TimeObj(startHour,
                        startMinute,
                        weekDays = workDays
                    )
                val endTimeObj =
                    CameraSchedule.TimeObj(endHour,
                        endMinute,
                        weekDays = workDays
                    )
                holder.adapter.schedulesToSave[scheduleKey]!!.startTime = startTimeObj
                holder.adapter.schedulesToSave[scheduleKey]!!.endTime = endTimeObj
                holder.adapter.schedulesToSave[scheduleKey]!!.whenCodeName = "work"
            }
            // For example, work hours of 9:00 to 17:00 give a nonwork window from 17:00 to 9:00,
            // crossing midnight, on the same workDays.
            2 -> {
                // Non-working hours run from the end of the workday to its start
                val startTimeObj =
                    CameraSchedule.TimeObj(endHour,
                        endMinute,
                        weekDays = workDays
                    )
                val endTimeObj =
                    CameraSchedule.TimeObj(startHour,
                        startMinute,
                        weekDays = workDays
                    )
                holder.adapter.schedulesToSave[scheduleKey]!!.startTime = startTimeObj
                holder.adapter.schedulesToSave[scheduleKey]!!.endTime = endTimeObj
                holder.adapter.schedulesToSave[scheduleKey]!!.whenCodeName = "nonwork"
            }
            // Unlike positions 1 and 2, this branch sets no times. The code name becomes start
            // hour:minute-end hour:minute, built from the four prefixIfSingleDigit results.
            3 -> {
                val hour = holder.prefixIfSingleDigit(holder.currentCustomHourStart)
                val minute = holder.prefixIfSingleDigit(holder.currentCustomMinuteStart)
                val hourEnd = holder.prefixIfSingleDigit(holder.currentCustomHourEnd)
                val minuteEnd = holder.prefixIfSingleDigit(holder.currentCustomMinuteEnd)
                val whenCodeName = "$hour:$minute-$hourEnd:$minuteEnd"
                holder.adapter.schedulesToSave[scheduleKey]!!.whenCodeName = whenCodeName
            }
        }
        // Any position other than 3 hides all six custom-time views, including positions outside 0
        // to 3 that change nothing above.
        holder.customHoursStart.visibility = if (position == 3) View.VISIBLE else View.GONE
        holder.customHoursEnd.visibility = if (position == 3) View.VISIBLE else View.GONE

        holder.textStart.visibility = if (position == 3) View.VISIBLE else View.GONE
        holder.textEnd.visibility = if (position == 3) View.VISIBLE else View.GONE

        holder.dividerStart.visibility = if (position == 3) View.VISIBLE else View.GONE
        holder.dividerEnd.visibility = if (position == 3) View.VISIBLE else View.GONE
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
