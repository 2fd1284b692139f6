/*
 * Holds an optional start and end string for an event and makes the pair Parcelable so it can
 * travel in Android Parcels.
 */
package com.lornelix.core.live_video.domain.model

import android.os.Parcel
import android.os.Parcelable

data class EventTimestamp (
    val start: String? = null,
    val end: String? = null
) : Parcelable {
    /**
     * Reads start then end, the same order writeToParcel writes them; swapping them would swap the
     * two fields on the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(start)
        parcel.writeString(end)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EventTimestamp> {
        override fun createFromParcel(parcel: Parcel): EventTimestamp {
            return EventTimestamp(parcel)
        }

        override fun newArray(size: Int): Array<EventTimestamp?> {
            return arrayOfNulls(size)
        }
    }
}
