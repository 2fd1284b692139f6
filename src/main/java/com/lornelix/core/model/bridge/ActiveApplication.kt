/*
 * Holds one nullable, mutable EenIvi value, tagged "eenivi" through JsonFieldName, and is
 * Java-serializable.
 */
package com.lornelix.core.model.bridge

import serialization.JsonFieldName
import java.io.Serializable

data class ActiveApplication(
    @field:JsonFieldName("eenivi") var eenIvi: EenIvi?
) : Serializable
