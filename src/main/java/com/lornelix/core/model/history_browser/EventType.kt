/*
 * Pairs a raw event-type key from JSON with a display name, and maps that key to a drawable used
 * as its icon; the Defaults object holds the known keys, a list of keys marked as ignored, and the
 * key-to-icon lookup.
 */
package com.lornelix.core.model.history_browser

import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.lornelix.core.R

@Parcelize
data class EventType(
    @SerializedName("type")
    val raw: String,
    val name: String
) : Parcelable {
    /**
     * Worked out from raw on each read, so it is not written into the parcel.
     */
    @get:DrawableRes
    val iconImageRes
        get() = Defaults.getIcon(raw)

    /**
     * The private keys can be matched only inside getIcon, while the public ones are open to
     * callers.
     */
    object Defaults {
        private const val INTRUSION = "een.objectIntrusionEvent.v1"
        private const val TAMPERING = "een.tamperDetectionEvent.v1"
        private const val LPR = "een.lprPlateReadEvent.v1"

        const val MOTION = "een.motionDetectionEvent.v1"
        const val VEHICLE = "een.vehicleDetectionEvent.v1"
        const val PERSON = "een.personDetectionEvent.v1"

        // Public so callers can test a key for membership.
        val EVENT_TYPE_IGNORED = listOf(
            "een.deviceCreationEvent.v1",
            "een.deviceCloudStatusUpdateEvent.v1",
            "een.sceneLabelEvent.v1",
        )

        // Matches the whole key exactly, so "een.motionDetectionEvent.v2" gets the unknown icon.
        fun getIcon(type: String): Int = when (type) {
            MOTION -> R.drawable.een_event_motion
            VEHICLE -> R.drawable.een_event_car
            PERSON -> R.drawable.een_event_person_detection
            LPR -> 2131231165
            TAMPERING -> R.drawable.een_event_tampering
            INTRUSION -> 2131231152
            else -> R.drawable.een_event_unknown
        }
    }
}
