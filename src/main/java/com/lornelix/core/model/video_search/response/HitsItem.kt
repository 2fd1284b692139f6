/*
 * One search hit, tying a camera and a timestamp to the objects found in it.
 */
package com.lornelix.core.model.video_search.response

data class HitsItem(
    val id: String? = null,
    val cameraDetails: CameraDetails? = null,
    val timestamp: String? = null,
    val objects: List<ObjectItem>? = null
)
