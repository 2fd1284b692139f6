/*
 * Request body that applies one set of camera update fields to every listed id.
 */
package com.lornelix.core.model.device

import serialization.JsonFieldName

data class CameraBulkUpdate(
    @JsonFieldName("ids") val ids: List<String>,
    @JsonFieldName("updateFields") val fields: CameraUpdateFields,
)
