/*
 * Pairs a camera and its id with an optional cluster item.
 */
package com.lornelix.core.ui.maps.home

import com.lornelix.core.model.device.Camera

data class MapItem(
    val id: String,
    val camera: Camera,
    var cluster: MarkerClusterItem? = null
)
