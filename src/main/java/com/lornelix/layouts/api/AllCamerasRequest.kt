/*
 * Request body holding camera ids, serialized by Gson under camera_ids.
 */
package com.lornelix.layouts.api

import com.google.gson.annotations.SerializedName

data class AllCamerasRequest(
    @SerializedName("camera_ids")
    var cameraIds: List<String>
)
