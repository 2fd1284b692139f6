/*
 * Models camera IO output states as a nullable default map ("d") and a non-null current map ("v"),
 * each entry holding raw state text. The nested State enum turns that text, or a one-letter
 * shortcut, into IDLE or ACTIVE.
 */
package com.lornelix.core.model.camera

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CameraIOOutputState(
        @SerializedName(value = "d")
        var default: HashMap<String, CameraIOState>?,
        @SerializedName(value = "v")
        var current: HashMap<String, CameraIOState>
) : Parcelable, Serializable {

    @Parcelize
    data class CameraIOState(
            var state: String?
    ) : Parcelable, Serializable {

        enum class State(val value: String, val shortcut: String) {
            IDLE("idle", "I"),
            ACTIVE("active", "A");

            companion object {
                // Unknown shortcuts fall back to IDLE
                fun getByShortcut(shortcut: String): State {
                    // Matching is case-sensitive: "A" gives ACTIVE, but "a" finds no match and
                    // gives IDLE.
                    return values().firstOrNull { it.shortcut == shortcut } ?: IDLE
                }

                // Unknown or null values fall back to IDLE
                fun getByValue(value: String?): State {
                    return values().firstOrNull { it.value == value } ?: IDLE
                }
            }
        }
    }
}
