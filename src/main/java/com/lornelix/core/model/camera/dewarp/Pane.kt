/*
 * Describes one view pane of a composite: its field of view, a shader name, its size and position
 * as percentage strings, and a lookAt vector. It can also travel through parcels. new_ supplies a
 * full-frame default pane, and clone copies one. fillOrRemove resizes a pane list and lays it out
 * as one full pane, two stacked halves or a two-by-two grid. writeToParcel and CREATOR must keep
 * the same field order, with lookAt last.
 */
package com.lornelix.core.model.camera.dewarp

import android.os.Parcel
import android.os.Parcelable

data class Pane(
     var fov: Float, var shader: String, var width: String, var height: String,
     var x: String, var y: String,
     var lookAt: Vector3
) : Parcelable {


    companion object {
        fun new_(): Pane {
            return Pane(
                70f,
                "sphere",
                "100%",
                "100%",
                "0%",
                "0%",
                Vector3(-0.5885318f, 0.055775836f, -0.8065478f)
            )
        }

        fun clone(pane: Pane) = Pane(
            pane.fov,
            pane.shader,
            pane.width,
            pane.height,
            pane.x,
            pane.y,
            with (pane){Vector3.clone(lookAt) }
        ) 

        /**
         * Keeps the first newSize panes and pads with new_ panes up to newSize; a zero or negative
         * newSize returns an empty array. Kept panes are the same objects as in panes, so the
         * layout below changes them in place. For example, 3 panes with newSize 4 keep all three
         * and add one default, then place them at (0%,0%), (50%,0%), (0%,50%) and (50%,50%). Sizes
         * other than 1, 2 and 4 keep each pane's existing layout.
         */
        fun fillOrRemove(
            newSize: Int,
            panes: Array<Pane>
        ): Array<Pane> {
            var paneSize = 0
            val result =
              mutableListOf<Pane>()
            for (pane in panes) {
                if (paneSize < newSize) {
                    paneSize++
                    result.add(pane)
                } else break
            }
            for (i in paneSize..<newSize) {
                result.add(
                    new_()
                )
            }
            when (newSize) {
                1 -> {
                    result[0].width = "100%"
                    result[0].height = "100%"
                    result[0].x = "0%"
                    result[0].y = "0%"
                }

                // Two panes stack vertically, the first filling the top half and the second the
                // bottom half.
                2 -> {
                    result[0].width = "100%"
                    result[0].height = "50%"
                    result[0].x = "0%"
                    result[0].y = "0%"

                    result[1].width = "100%"
                    result[1].height = "50%"
                    result[1].x = "0%"
                    result[1].y = "50%"
                }

                4 -> {
                    result[0].width = "50%"
                    result[0].height = "50%"
                    result[0].x = "0%"
                    result[0].y = "0%"

                    result[1].width = "50%"
                    result[1].height = "50%"
                    result[1].x = "50%"
                    result[1].y = "0%"

                    result[2].width = "50%"
                    result[2].height = "50%"
                    result[2].x = "0%"
                    result[2].y = "50%"

                    result[3].width = "50%"
                    result[3].height = "50%"
                    result[3].x = "50%"
                    result[3].y = "50%"
                }
            }

            return result.toTypedArray()
        }


        @JvmField
        val CREATOR = object : Parcelable.Creator<Pane> {
            // Each string is asserted non-null, matching the non-null values writeToParcel writes;
            // lookAt is read last to match its position in writeToParcel.
            override fun createFromParcel(inPcl: Parcel): Pane {
                return Pane(
                    fov = inPcl.readFloat(),
                    shader = inPcl.readString()!!,
                    width = inPcl.readString()!!,
                    height = inPcl.readString()!!,
                    x = inPcl.readString()!!,
                    y = inPcl.readString()!!,
                    lookAt = Vector3.CREATOR.createFromParcel(inPcl)
                )
            }

            override fun newArray(size: Int): Array<Pane?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(fov)
        dest.writeString(shader)
        dest.writeString(width)
        dest.writeString(height)
        dest.writeString(x)
        dest.writeString(y)
        // lookAt is written after all scalar fields, an order createFromParcel relies on.
        lookAt.writeToParcel(dest, 0)
    }
}
