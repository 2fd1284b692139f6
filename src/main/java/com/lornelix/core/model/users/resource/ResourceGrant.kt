package com.lornelix.core.model.users.resource

import serialization.JsonFieldName

/**
 * Represents a resource grant object that maps a user to a specific resource and its type.
 *
 * This class specifies the relationship between a user and a particular resource within the system.
 *
 * @property id The resource grant ID.
 * @property userId The ID of the parent user.
 * @property resourceId The ID of the parent resource.
 * @property resourceType The type of the parent resource.
 */
data class ResourceGrant(
    val id: String? = null,
    val userId: String,
    val resourceId: String,
    val resourceType: Type,
) {

    /**
     * Two spellings of each constant must stay in step: the annotation sets the serialized name,
     * and apiValue gives the same string for code that reads it directly.
     */
    enum class Type(val apiValue: String) {
        @JsonFieldName("camera")
        CAMERA("camera"),

        /**
         * Renaming a constant leaves the wire name unchanged, because the annotation keeps the
         * serialized string fixed.
         */
        @JsonFieldName("layout")
        LAYOUT("layout"),

        @JsonFieldName("location")
        LOCATION("location"),

        @JsonFieldName("account")
        ACCOUNT("account"),
    }
}
