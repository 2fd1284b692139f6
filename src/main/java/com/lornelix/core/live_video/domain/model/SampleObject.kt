/*
 * Pairs a name with a number and makes it Parcelable, writing name then number and reading them
 * back in that order.
 */
package com.lornelix.core.live_video.domain.model

import android.os.Parcel
import android.os.Parcelable

data class SampleObject(val name: String, val number: Int) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(number)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SampleObject> {
        override fun createFromParcel(parcel: Parcel): SampleObject {
            // The !! throws if the parcel yields a null string, since name is non-null.
            return SampleObject(parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<SampleObject?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SampleObject> = Creator()
    }
}
