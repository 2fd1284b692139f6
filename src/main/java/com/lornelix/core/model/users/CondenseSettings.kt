/*
 * Parcels optional condense settings. A nullable duration gets a leading presence flag, while the
 * nullable strings are written directly.
 */
package com.lornelix.core.model.users

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/** Represents condense settings ([duration], [grouping], [partition]). */
@Keep
data class CondenseSettings(val duration: Int? = null, val grouping: String? = null, val partition: String? = null): Parcelable{

    companion object{
        @JvmField val CREATOR = object: Parcelable.Creator<CondenseSettings>{
            // The flag is read first, and the next int is taken as the duration only when the flag
            // is nonzero. For example, the ints 1 and 30 give a duration of 30, while a 0 leaves
            // the duration null and the next value read is grouping.
            override fun createFromParcel(source: Parcel): CondenseSettings =
                source.let { CondenseSettings(if(it.readInt() == 0) null else it.readInt(), it.readString(), it.readString()) }

            override fun newArray(size: Int) =
                arrayOfNulls<CondenseSettings>(size)
        }
    }

    override fun describeContents(): Int =
        0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0 marks a missing duration, 1 is followed by its value
        if(duration == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(duration)
        }

        dest.writeString(grouping)
        dest.writeString(partition)
    }

}
