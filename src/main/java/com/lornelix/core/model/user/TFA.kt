/*
 * Parcels a two-factor method name, its value and its code as three strings, which
 * createFromParcel reads back in the same order.
 */
package com.lornelix.core.model.user

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/** Bundles a TFA method with its value and its [code]. */
@Keep
data class TFA(@TFAMethod val name: String, val value: String, var code: String = ""): Parcelable {

    companion object{
        @JvmField val CREATOR = object: Parcelable.Creator<TFA>{
            override fun createFromParcel(source: Parcel): TFA =
                source.let { TFA(it.readString()!!, it.readString()!!, it.readString()!!) }

            override fun newArray(size: Int) =
                arrayOfNulls<TFA>(size)
        }
    }

    override fun describeContents(): Int =
        0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(value)
        // code defaults to an empty string, so a string is written even before a code is entered,
        // and the non-null reads in createFromParcel throw if any of the three is null.
        dest.writeString(code)
    }

}
