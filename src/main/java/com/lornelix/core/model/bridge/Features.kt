/*
 * Holds four optional analytic sections, each mapped to a JSON key such as "intrusion-1", and
 * passes them through Android parcels. writeToParcel and CREATOR.createFromParcel share one
 * layout. For each field in declaration order there is an int presence flag, then the AnalyticData
 * body when present. Both sides must keep this order or the fields shift into each other.
 */
package com.lornelix.core.model.bridge

import kotlinx.parcelize.parcelableCreator
import serialization.JsonFieldNameAnnotation
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable

@StabilityInferred(parameters = 0)
data class Features(
    @JsonFieldNameAnnotation(value = "intrusion-1")
    var intrusion: AnalyticData?,
    @JsonFieldNameAnnotation(value = "linecross-1")
    var linecross: AnalyticData?,
    @JsonFieldNameAnnotation(value = "loitering-1")
    var loitering: AnalyticData?,
    @JsonFieldNameAnnotation(value = "tamper-1")
    var tampering: AnalyticData?,
) : Parcelable, Serializable {
    /**
     * Returns the first entry among linecross's line values whose lineType equals "counting". It
     * is null when linecross or its lines are null or no entry matches, and any later duplicates
     * are ignored.
     */
    val counting: LineCross?
        get() = linecross?.lines?.values?.find { it.lineType == LineCross.LineType.COUNTING.value }

    /**
     * Same search as counting, but for entries whose lineType is "crossing".
     */
    val crossing: LineCross?
        get() = linecross?.lines?.values?.find { it.lineType == LineCross.LineType.CROSSING.value }

    companion object CREATOR : Parcelable.Creator<Features> {
        override fun createFromParcel(parcel: Parcel): Features {
            // Reads in writeToParcel's order. Zero means null and nothing more is read for that
            // field, while any nonzero flag means a body follows.
            return Features(
                if (parcel.readInt() == 0) null else parcelableCreator<AnalyticData>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<AnalyticData>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<AnalyticData>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<AnalyticData>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Features?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, with only linecross set this writes 0, then 1 and the linecross body, then 0,
     * 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (intrusion == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            intrusion?.writeToParcel(dest, flags)
        }
        if (linecross == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            linecross?.writeToParcel(dest, flags)
        }
        if (loitering == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            loitering?.writeToParcel(dest, flags)
        }
        if (tampering == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            tampering?.writeToParcel(dest, flags)
        }
    }
}
