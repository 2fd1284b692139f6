/*
 * Models a camera schedule with start and end times, a "when" code, and settings that hold alert
 * flags; every nested type writes and reads itself through an Android Parcel.
 * CameraSchedule.writeToParcel writes its own fields in a fixed order and hands the times and
 * settings to TimeObj and Settings, and CREATOR.createFromParcel reads them back in that same
 * order, so the two sides must always change together. JSON names for some fields come from
 * JsonFieldName annotations.
 */
package com.lornelix.core.model.camera

import android.os.Parcel
import android.os.Parcelable
import serialization.JsonFieldName
import time.Clock

data class CameraSchedule(
    var priority: Any? = "2",
    @field:JsonFieldName("start") var startTime: TimeObj,
    @field:JsonFieldName("end") var endTime: TimeObj,
    @field:JsonFieldName("when") var whenCodeName: String = "*",
    @field:JsonFieldName("settings") var scheduleSettings: Settings,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CameraSchedule> {
        override fun createFromParcel(parcel: Parcel): CameraSchedule {
            // Each read matches one write in writeToParcel, in the same order; the !! on
            // whenCodeName throws if the parcel holds a null string at that position.
            return CameraSchedule(
                priority = parcel.readValue(CameraSchedule::class.java.classLoader),
                startTime = TimeObj.CREATOR.createFromParcel(parcel),
                endTime = TimeObj.CREATOR.createFromParcel(parcel),
                whenCodeName = parcel.readString()!!,
                scheduleSettings = Settings.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CameraSchedule?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // priority is typed Any?, so writeValue records its runtime type with the value; the
        // default "2" is written as a String, not a number.
        dest.writeValue(priority)
        startTime.writeToParcel(dest, flags)
        endTime.writeToParcel(dest, flags)
        dest.writeString(whenCodeName)
        scheduleSettings.writeToParcel(dest, flags)
    }

    data class Settings(
        var alerts: Any?,
        @field:JsonFieldName("active_alerts") var activeAlerts: Map<String, Any?>,
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<Settings> {

            /**
             * Turns a loosely typed flag into a Boolean: "1", "true" and any nonzero Int give
             * true, while "0", "false", any other string and any other type (a Long or Double
             * included) give false. For example, 2 gives true and "yes" gives false.
             */
            fun getActiveAlertBoolean(isActive: Any): Boolean {
                return when (isActive) {
                    is String -> {
                        when (isActive) {
                            "0", "false" -> false
                            "1", "true" -> true
                            else -> false
                        }
                    }
                    is Int -> isActive != 0
                    is Boolean -> isActive
                    else -> false
                }
            }


            override fun createFromParcel(parcel: Parcel): Settings {
                val alert = parcel.readValue(Settings::class.java.classLoader)
                val activeAlerts = mutableMapOf<String, Any?>()
                // The map arrives as a count followed by that many key/value pairs, so a count of
                // 0 gives an empty map.
                val count = parcel.readInt()
                for (i in 0 until count) {
                    // A key repeated in the parcel would overwrite the earlier entry, but
                    // writeToParcel writes from a map and so never repeats a key.
                    activeAlerts[parcel.readString()!!] =
                        parcel.readValue(Settings::class.java.classLoader)
                }
                return Settings(alert, activeAlerts)
            }

            override fun newArray(size: Int): Array<Settings?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeValue(alerts)
            // The size has to come before the entries, because createFromParcel reads it to know
            // how many pairs follow.
            dest.writeInt(activeAlerts.size)
            for ((key, value) in activeAlerts) {
                dest.writeString(key)
                dest.writeValue(value)
            }
        }
    }

    data class AlertObj(
        var roi: String,
        var type: String,
        var id: String,
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<AlertObj> {
            /**
             * roi, type and id are read in the order writeToParcel writes them, and each !! throws
             * if a null string was read.
             */
            override fun createFromParcel(parcel: Parcel): AlertObj {
                return AlertObj(
                    roi = parcel.readString()!!,
                    type = parcel.readString()!!,
                    id = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<AlertObj?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(roi)
            dest.writeString(type)
            dest.writeString(id)
        }
    }

    data class TimeObj(
        var hours: Int = 0,
        var minutes: Int = 0,
        var months: String? = "*",
        var seconds: Int? = 0,
        @field:JsonFieldName("wdays") var weekDays: Any,
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<TimeObj> {
            override fun createFromParcel(parcel: Parcel): TimeObj {
                return TimeObj(
                    hours = parcel.readInt(),
                    minutes = parcel.readInt(),
                    months = parcel.readString(),
                    seconds = if (parcel.readInt() == 0) null else parcel.readInt(),
                    weekDays = parcel.readValue(TimeObj::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<TimeObj?> = arrayOfNulls(size)
        }


        override fun describeContents() = 0

        fun toHHMM(): String {
            return Clock.format24(hours, minutes)
        }

        fun toHHMMA(): String {
            return Clock.format12(hours, minutes)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(hours)
            dest.writeInt(minutes)
            dest.writeString(months)
            // Presence flag (1/0), followed by the value when present
            seconds?.let {
                dest.writeInt(1)
                dest.writeInt(it)
            } ?: let {
                dest.writeInt(0)
            }
            dest.writeValue(weekDays)
        }
    }
}
