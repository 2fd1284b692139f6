/*
 * Adapts a camera and its coordinates to the clustering library's ClusterItem, taking the title
 * and snippet from the camera's name and id.
 */
package com.lornelix.core.ui.maps.home

import com.lornelix.core.model.device.Camera
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polygon
import com.google.maps.android.clustering.ClusterItem

data class MarkerClusterItem(
    val lat: Double,
    val lng: Double,
    val camera: Camera,
    var halo: Polygon? = null
) : ClusterItem {
    /**
     * Built once at construction, so getPosition always returns the same instance.
     */
    private val latLng = LatLng(lat, lng)

    override fun getPosition() = latLng
    override fun getTitle() = camera.name
    override fun getSnippet(): String = camera.id
    override fun getZIndex(): Float = 0F
}
