/*
 * Draws camera markers, wedge-shaped halo polygons, the compass position and the map style on a
 * GoogleMap, and moves its camera. drawHalo builds each wedge point by calling destinationLatitude
 * and then destinationLongitude, which apply the spherical destination-point formulas.
 * addCameraMarker grows a LatLngBounds.Builder owned by the caller, and the caller later hands the
 * built bounds to zoomToItems.
 */
package com.lornelix.core.ui.maps.home

import androidx.core.content.ContextCompat
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.RelativeLayout
import com.lornelix.core.R
import com.lornelix.core.model.device.CameraConnectionStatus
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.maps.android.clustering.Cluster
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

object GoogleMapUtil {

    const val COMPASS_ID = 2147520986L

    const val COMPASS_TAG = "GoogleMapCompass"

    /**
     * Mean Earth radius in metres; a distance divided by it gives the angle that distance spans on
     * the sphere.
     */
    const val EARTH_RADIUS_M = 6371000

    /**
     * Fallback distance in feet for a null or zero radius: 10 / 3.2808 is about 3.048 m.
     */
    const val DEFAULT_RADIUS = 10.0

    const val ZERO_DISTANCE = 0.0

    const val FEET_PER_METER = 3.2808

    const val PADDING_PX = 200

    const val MARKER_ANCHOR = 0.5f

    const val MAX_ZOOM = 18f

    const val MIN_ZOOM = 10f

    fun toRadians(degrees: Double): Double {
        return degrees * Math.PI / 180.0
    }

    fun toDegrees(radians: Double): Double {
        return radians * 180.0 / Math.PI
    }

    fun destinationLatitude(lat: Double, bearing: Double?, radius: Double?): Double {
        // The radius arrives in feet. A null radius gives 3.048 m, so the angular distance is
        // about 4.78e-7 rad.
        val distanceMeters = if (radius != null && radius != ZERO_DISTANCE) {
            radius / FEET_PER_METER
        } else {
            DEFAULT_RADIUS / FEET_PER_METER
        }
        val angularDistance = distanceMeters / EARTH_RADIUS_M
        val phi1 = toRadians(lat)
        val lambda1 = toRadians(bearing ?: ZERO_DISTANCE)
        // Computes asin(sin φ1·cos δ + cos φ1·sin δ·cos θ), where lambda1 holds the bearing θ. At
        // lat 0 and bearing 0 this reduces to δ, about 2.74e-5 degrees.
        var phi2 = asin(sin(phi1) * cos(angularDistance) + cos(phi1) * sin(angularDistance) * cos(lambda1))
        phi2 = toDegrees(phi2)
        return phi2
    }

    fun normalizeLongitude(lng: Double): Double {
        // Maps any input of at least -540 into [-180, 180). For example, 190 gives 730 % 360 = 10,
        // then -170.
        return ((lng + 540) % 360) - 180
    }

    fun destinationLongitude(
        lat: Double,
        lng: Double,
        newLatitude: Double,
        bearing: Double?,
        radius: Double?
    ): Double {
        val distanceMeters = if (radius != null && radius != ZERO_DISTANCE) {
            radius / FEET_PER_METER
        } else {
            DEFAULT_RADIUS / FEET_PER_METER
        }
        val angularDistance = distanceMeters / EARTH_RADIUS_M
        val lambda1 = toRadians(lng)
        // Adds atan2(sin θ·sin δ·cos φ1, cos δ − sin φ1·sin φ2) to the start longitude.
        // newLatitude must be the φ2 that destinationLatitude returned for the same bearing and
        // radius.
        val lambda2 = lambda1 + atan2(
            sin(toRadians(bearing ?: ZERO_DISTANCE)) * sin(angularDistance) * cos(toRadians(lat)),
            cos(angularDistance) - sin(toRadians(lat)) * sin(toRadians(newLatitude))
        )
        val result = toDegrees(lambda2)
        return normalizeLongitude(result)
    }

    fun drawHalo(
        googleMap: GoogleMap,
        id: String,
        lat: Double,
        lng: Double,
        direction: Double?,
        radius: Double?
    ): Polygon {
        // The centre comes first, so the outline runs from the centre along the arc and closes
        // back to it.
        val points = mutableListOf<LatLng>()
        points.add(LatLng(lat, lng))
        // The angle is stepped before each use, so the 90 arc points cover direction −22.0 to
        // direction +22.5 degrees.
        val angleStart = -22.5
        val angleStep = 0.5
        val steps = 90
        var angle = angleStart
        repeat(steps) {
            angle += angleStep
            // radius is treated as metres: it is multiplied by FEET_PER_METER here and divided
            // back inside the helpers. A null or 0 radius falls back to 10 feet.
            val newLatitude = destinationLatitude(lat, (direction ?: 0.0) + angle, (radius ?: ZERO_DISTANCE) * FEET_PER_METER)
            val newLongitude = destinationLongitude(
                lat, lng,
                newLatitude,
                (direction ?: 0.0) + angle,
                (radius ?: ZERO_DISTANCE) * FEET_PER_METER
            )
            points.add(LatLng(newLatitude, newLongitude))
        }
        val halo = googleMap.addPolygon(
            PolygonOptions()
                .clickable(true)
                .add(*points.toTypedArray())
                .strokeColor(0)
                .fillColor(-0x7fff6e26)
        )
        // Clears the polygon click listener for the whole map, so any listener set before this
        // call stops firing.
        googleMap.setOnPolygonClickListener(null)
        halo.tag = id
        return halo
    }

    /**
     * @return camera marker icon
     */
    fun getCompassIcon(context: Context): BitmapDescriptor? {
        val drawable = ContextCompat.getDrawable(
            context,
            R.drawable.ic_map_camera_full
        ) ?: return null
        return drawableToDescriptor(drawable)
    }

    /**
     * @return Marker icon
     */
    fun drawableToDescriptor(drawable: Drawable): BitmapDescriptor {
        val canvas = Canvas()
        // A drawable with no intrinsic size reports -1, and createBitmap then throws.
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        canvas.setBitmap(bitmap)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    fun applyMapStyle(context: Context, googleMap: GoogleMap) {
        // Failures to load the style are printed and swallowed, and the map keeps its current
        // style.
        try {
            googleMap.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    context,
                    R.raw.map_style
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun placeCompass(rootView: View) {
        try {
            // Retrieve the compass View through its tag
            val compass: View = rootView.findViewWithTag(COMPASS_TAG)
                ?: return
            // If the compass's parent is not a RelativeLayout, the cast throws and is caught, and
            // the compass stays where it was.
            val lp = compass.layoutParams as RelativeLayout.LayoutParams
            lp.addRule(RelativeLayout.ALIGN_PARENT_END)
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            // A value of 0 removes the start rule so that it cannot conflict with
            // ALIGN_PARENT_END.
            lp.addRule(RelativeLayout.ALIGN_PARENT_START, 0)
            lp.topMargin = 340
            lp.marginEnd = 20
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun addCameraMarker(
        context: Context,
        googleMap: GoogleMap,
        builder: LatLngBounds.Builder,
        lat: Double,
        lng: Double,
        cameraId: String,
        cameraName: String,
        status: CameraConnectionStatus?
    ): Marker? {
        val location = LatLng(lat, lng)
        // Widens the caller's builder, so bounds built after all markers are added cover every
        // camera.
        builder.include(location)
        return googleMap.addMarker(
            MarkerOptions()
                .anchor(MARKER_ANCHOR, MARKER_ANCHOR)
                .position(location)
                .title(cameraName)
                .snippet(cameraId)
                .icon(getCompassIcon(context))
        )
    }

    fun zoomToItems(googleMap: GoogleMap, mapItems: List<MapItem>, bounds: LatLngBounds) {
        // The list only decides whether the call runs; the camera frames the given bounds. Errors,
        // such as calling newLatLngBounds before the map is laid out, are printed and ignored.
        if (mapItems.isNotEmpty()) {
            try {
                googleMap.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        bounds,
                        PADDING_PX
                    )
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    fun zoomToCluster(googleMap: GoogleMap, cluster: Cluster<MarkerClusterItem>) {
        // build() throws when no position was included, so the cluster must contain at least one
        // item.
        val clusterBounds = LatLngBounds.Builder()
        cluster.items.forEach { clusterBounds.include(it.position) }
        googleMap.animateCamera(
            CameraUpdateFactory.newLatLngBounds(
                clusterBounds.build(),
                PADDING_PX
            )
        )
    }

    fun filterVisibleItems(
        googleMap: GoogleMap,
        clusterItems: List<MarkerClusterItem>
    ): List<MarkerClusterItem> {
        val projection = googleMap.projection
        // These bounds enclose the visible region, so with tilt or rotation they can include
        // points just off screen.
        val visibleRegion = projection.visibleRegion.latLngBounds
        return clusterItems.filter { cluster ->
            visibleRegion.contains(cluster.position)
        }
    }

    /**
     * Both checks are strict: a zoom of exactly 10 is not above the minimum, and exactly 18 is not
     * below MAX_ZOOM.
     */
    fun isAboveMinZoom(googleMap: GoogleMap) = googleMap.cameraPosition.zoom > MIN_ZOOM

    fun isBelowMaxZoom(googleMap: GoogleMap) = googleMap.cameraPosition.zoom < MAX_ZOOM

    fun isItemVisible(googleMap: GoogleMap, clusterItem: MarkerClusterItem): Boolean {
        val projection = googleMap.projection
        val visibleRegion = projection.visibleRegion.latLngBounds
        return visibleRegion.contains(clusterItem.position)
    }
}
