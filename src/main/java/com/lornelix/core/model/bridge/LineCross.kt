/*
 * Describes one line entry with an id, a type, a vector string and a list of points, each point a
 * list of Doubles, and parcels it by hand. writeToParcel and createFromParcel share one layout. It
 * is three strings, a presence flag, the outer size, and for each inner list its size followed by
 * its values.
 */
package com.lornelix.core.model.bridge

import serialization.JsonFieldNameAnnotation
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable

@StabilityInferred(parameters = 0)
data class LineCross(
    var id: String?,
    @JsonFieldNameAnnotation(value = "line_type")
    var lineType: String?,
    var vector: String?,
    val line: List<List<Double>>?
) : Parcelable, Serializable {
    /**
     * Holds the strings that Features.counting and Features.crossing compare lineType against.
     */
    enum class LineType(val value: String) {
        COUNTING("counting"), CROSSING("crossing")
    }

    companion object CREATOR : Parcelable.Creator<LineCross> {
        override fun createFromParcel(parcel: Parcel): LineCross {
            return LineCross(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    val list = mutableListOf<MutableList<Double>>()
                    // Rebuilds the nested lists from the stored counts. For example, [[1.0, 2.0],
                    // [3.0]] arrives as flag 1, then 2, 2, 1.0, 2.0, 1, 3.0.
                    repeat(parcel.readInt()) {
                        val item = mutableListOf<Double>()
                        repeat(parcel.readInt()) {
                            item.add(parcel.readDouble())
                        }
                        list.add(item)
                    }
                    list
                }
            )
        }

        override fun newArray(size: Int): Array<LineCross?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(lineType)
        dest.writeString(vector)
        // A null line writes only flag 0, while an empty list writes 1 and then size 0, so the two
        // cases stay distinct after reading.
        if (line == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(line.size)
            line.forEach {
                dest.writeInt(it.size)
                it.forEach { data ->
                    dest.writeDouble(data)
                }
            }
        }
    }
}
