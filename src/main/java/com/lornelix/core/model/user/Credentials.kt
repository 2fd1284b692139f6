/*
 * Carries an email, a password and a demo flag between Android components through hand-written
 * Parcelable code. writeToParcel and createFromParcel must keep the same order: email, password,
 * then the flag as an int.
 */
package com.lornelix.core.model.user

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/** Bundles email and password, and whether they belong to a demo account. */
@Keep
data class Credentials(val email: String, val password: String, var isDemoAccount: Boolean = false): Parcelable {

    companion object{
        @JvmField val CREATOR = object: Parcelable.Creator<Credentials>{
            override fun createFromParcel(source: Parcel): Credentials =
                source.let { Credentials(it.readString()!!, it.readString()!!, it.readInt() != 0) }

            override fun newArray(size: Int) =
                arrayOfNulls<Credentials>(size)
        }
    }

    override fun describeContents(): Int =
        0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(email)
        dest.writeString(password)
        // The flag is written as 1 or 0, and reading treats any nonzero int as true.
        dest.writeInt(if(isDemoAccount) 1 else 0)
    }

}
