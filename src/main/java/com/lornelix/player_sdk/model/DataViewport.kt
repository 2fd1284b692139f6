package com.lornelix.player_sdk.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A dewarp viewport (composite) of a fisheye camera: its panes, each with its own shader and
 * look-at vector. The number of panes gives the region type (0 fisheye, 1 single, 2 double, 4 quad).
 */
@Parcelize
data class DataViewport(
    val id: String,
    val name: String,
    val panes: List<DataPane> = emptyList(),
    /** Where the viewport sorts in the camera's list of viewports. */
    val order: Int = 0,
) : Parcelable {
    val regionType: RegionType get() = RegionType.valueOfOrDefault(panes.size)
}
