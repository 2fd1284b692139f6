/*
 * Parcelable description of one layout pane that ties a camera to an optional composite and
 * records its display size and type.
 */
package com.lornelix.core.model.layout

import android.os.Parcelable
import serialization.JsonFieldNameAnnotation
import kotlinx.parcelize.Parcelize

/**
 * The type default is computed from compositeId: a null or empty value gives PREVIEW, anything
 * else gives COMPOSITE_PREVIEW.
 */
@Parcelize
data class LayoutPaneV3(
    val id: Long,
    val name: String,
    val size: Int,
    val cameraId: String,
    val compositeId: String? = null,
    val type: Type = if (!compositeId.isNullOrEmpty()) Type.COMPOSITE_PREVIEW else Type.PREVIEW
) : Parcelable {

    enum class Type {
        @JsonFieldNameAnnotation("preview")
        PREVIEW,

        @JsonFieldNameAnnotation("compositePreview")
        COMPOSITE_PREVIEW
    }
}
