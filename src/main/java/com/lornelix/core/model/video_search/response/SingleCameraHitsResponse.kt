/*
 * Holds one page of hit results for a camera, its details, paging tokens and optional total size.
 */
package com.lornelix.core.model.video_search.response

data class SingleCameraHitsResponse(
    val results: List<SingleCameraHitsResult> = listOf(),
    val cameraDetails: CameraDetails = CameraDetails(),
    val nextPageToken: String? = null,
    val prevPageToken: String? = null,
    val totalSize: Int? = null,
)
