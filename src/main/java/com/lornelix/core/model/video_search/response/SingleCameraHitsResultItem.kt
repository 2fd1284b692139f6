package com.lornelix.core.model.video_search.response

/**
 * Pairs one result with its camera details; totalCount defaults to zero when not given.
 */
data class SingleCameraHitsResultItem(
    val result: SingleCameraHitsResult,
    /**
     * camera details of this result
     */
    val cameraDetails: CameraDetails = CameraDetails(),
    val totalCount: Int = 0,
)
