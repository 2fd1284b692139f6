/*
 * One hit with an optional id and timestamp, and objects defaulting to empty.
 */
package com.lornelix.core.model.video_search.response

data class SingleCameraHitsResult(
    val id: String? = null,
    val timestamp: String? = null,
    val objects: List<ObjectItem> = listOf(),
)
