/*
 * Parcelable port status holding a single state, either active or idle, or null when unset; each
 * state's value matches its annotation name.
 */
package com.lornelix.core.model.io

import android.os.Parcelable
import serialization.JsonFieldNameAnnotation
import kotlinx.parcelize.Parcelize

@Parcelize
data class IOPortStatus(
    val state: IOPortState? = null
) : Parcelable {

    enum class IOPortState(val value: String) {
        @JsonFieldNameAnnotation("active")
        ACTIVE(value = "active"),

        @JsonFieldNameAnnotation("idle")
        IDLE(value = "idle");
    }

}
