/*
 * Wraps the list of camera id-and-name values returned in a response.
 */
package com.lornelix.core.model.video_search.response

data class CamerasFilterValuesResponse(
    val values: List<CamerasFilterValue>
)
