/*
 * Nested audit payload naming the layout by its id, serialized as layout_id.
 */
package com.lornelix.core.model.layout

import com.google.gson.annotations.SerializedName

data class AuditLayoutDataRequest(
    @SerializedName("layout_id")
    val layoutId: String
)
