/*
 * Holds one history event with its start time, an optional end time and the kind of actor behind
 * it, as a Parcelable so it can pass between Android components.
 */
package com.lornelix.core.model.history_browser

import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName
import time.Clock
import android.os.Parcelable
import org.joda.time.DateTime

@Parcelize
data class Event(
    val id: String,
    val startTimestamp: DateTime,
    val endTimestamp: DateTime? = null,
    val actorType: ActorType,
    val type: String
) : Parcelable {

    /**
     * An event with no end reads as ending at Clock.now(), so this value changes on each read.
     */
    val endTimestampOrNow
        get() = endTimestamp ?: Clock.now()

    enum class ActorType(private val apiValue: String) {
        @SerializedName("camera")
        CAMERA("camera");

        // Joins apiValue and the id with a colon, so CAMERA with "7" gives "camera:7".
        fun createStringForApi(actorId: String): String = "$apiValue:$actorId"
    }
}
