/*
 * Holds a camera's id and name as a Parcelable value so it can be passed between Android
 * components; writeToParcel and CREATOR must handle the same fields in the same order.
 */
package com.lornelix.core.model.video_search.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CamerasFilterValue(
    val id: String,
    val name: String
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CamerasFilterValue> = object : Parcelable.Creator<CamerasFilterValue> {
            override fun createFromParcel(parcel: Parcel): CamerasFilterValue {
                // Reads id and then name, matching the order writeToParcel writes them; a null
                // string read here throws.
                return CamerasFilterValue(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<CamerasFilterValue?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
    }
}
