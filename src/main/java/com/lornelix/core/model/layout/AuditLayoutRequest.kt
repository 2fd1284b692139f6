/*
 * Audit event request pairing an event type with its layout payload under data.
 */
package com.lornelix.core.model.layout

import com.google.gson.annotations.SerializedName

data class AuditLayoutRequest(
    @SerializedName("event_type")
    val eventType: String,
    val data: AuditLayoutDataRequest
)
