package com.lornelix.core.model.camera.dewarp

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/** A look-at direction or PTZ position (x, y, z) of the dewarp settings; parcelled as x, y, z. */
data class Vector3(
    var x: Float,
    var y: Float,
    var z: Float,
) : Parcelable, Serializable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(x)
        dest.writeFloat(y)
        dest.writeFloat(z)
    }

    companion object {
        fun clone(v: Vector3) = Vector3(v.x, v.y, v.z)

        @JvmField
        val CREATOR = object : Parcelable.Creator<Vector3> {
            override fun createFromParcel(source: Parcel) =
                Vector3(source.readFloat(), source.readFloat(), source.readFloat())

            override fun newArray(size: Int): Array<Vector3?> = arrayOfNulls(size)
        }
    }
}
