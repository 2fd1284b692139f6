/*
 * Parcelable IO port description in which every property is nullable and defaults to null, so
 * partially filled instances are allowed.
 */
package com.lornelix.core.model.io

import serialization.JsonFieldNameAnnotation
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class IOPort(
    val id: String? = null,
    val enabled: Boolean? = null,
    val name: String? = null,
    val type: Type? = null,
    val idleCircuitState: IdleCircuitState? = null,
    val rules: IOPortRules? = null,
    val status: IOPortStatus? = null

) : Parcelable {

    /**
     * Include names the optional status and rules sections by string value.
     */
    enum class Include(val value: String) {
        STATUS("status"),
        RULES("rules")
    }

    /**
     * Each constant's value string equals its annotated name.
     */
    enum class Type(val value: String) {
        @JsonFieldNameAnnotation("input")
        INPUT("input"),

        @JsonFieldNameAnnotation("output")
        OUTPUT("output")
    }

    @Parcelize
    enum class IdleCircuitState(val value: String) : Parcelable {
        @JsonFieldNameAnnotation("open")
        OPEN("open"),

        @JsonFieldNameAnnotation("closed")
        CLOSED("closed")
    }
}
