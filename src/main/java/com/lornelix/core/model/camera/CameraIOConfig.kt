/*
 * Models camera IO settings as two nullable string-keyed maps, defaults ("d") and current values
 * ("v"), sharing one entry type; Parcelize lets the whole tree pass through Android bundles.
 */
package com.lornelix.core.model.camera

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CameraIOConfig(
        @SerializedName(value = "d")
        var default: HashMap<String, CameraIOConfigEntry>?,
        @SerializedName(value = "v")
        var current: HashMap<String, CameraIOConfigEntry>?
) : Parcelable, Serializable {

    @Parcelize
    data class CameraIOConfigEntry(
            var username: String,
            var polarity: String,
            var enable: Boolean,
            @SerializedName(value = "alert")
            var isIconVisibleOnScreen: Boolean,
            var record: Boolean,
            var token: String,
            @SerializedName(value = "x_alert_icon")
            var icon: String
    ) : Parcelable, Serializable
}
