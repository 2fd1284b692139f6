/* Stand-in for Google Maps SDK (play-services-maps) GoogleMap: draws nothing; keeps the markers,
 * polygons, style, map type, camera position and listeners it is given. tapMarker reports a tap on a marker
 * as a user's tap would (the click listener first, then the map's own handling).
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NONE = 0, MAP_TYPE_NORMAL = 1, MAP_TYPE_SATELLITE = 2;
    static final float MIN_ZOOM = 2f, MAX_ZOOM = 21f;

    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnCameraIdleListener { void onCameraIdle(); }
    public interface OnCameraChangeListener { void onCameraChange(CameraPosition position); }
    public interface OnPolygonClickListener { void onPolygonClick(Polygon polygon); }

    private final List<Marker> markers = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final int width, height;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM);
    private int mapType = MAP_TYPE_NORMAL;
    private MapStyleOptions style;
    private OnMarkerClickListener markerClick;
    private OnCameraIdleListener cameraIdle;
    private OnCameraChangeListener cameraChange;
    private OnPolygonClickListener polygonClick;

    public GoogleMap(int width, int height) {
        this.width = Math.max(1, width);
        this.height = Math.max(1, height);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(markers, options);
        markers.add(m);
        return m;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon p = new Polygon(polygons, options);
        polygons.add(p);
        return p;
    }

    public void clear() {
        markers.clear();
        polygons.clear();
    }

    /** The markers on the map now. */
    public List<Marker> getMarkers() { return new ArrayList<>(markers); }

    public List<Polygon> getPolygons() { return new ArrayList<>(polygons); }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera, width, height);
        if (cameraChange != null) cameraChange.onCameraChange(camera);
        if (cameraIdle != null) cameraIdle.onCameraIdle();
    }

    /**
     * The move takes effect at once here, with both listeners called inside this call; the Maps
     * SDK animates it over time.
     */
    public void animateCamera(CameraUpdate update) { moveCamera(update); }

    public CameraPosition getCameraPosition() { return camera; }

    public Projection getProjection() {
        double perPx = 360.0 / (256 * Math.pow(2, camera.zoom));
        double halfW = width * perPx / 2, halfH = height * perPx / 2;
        LatLng c = camera.target;
        return new Projection(new VisibleRegion(new LatLngBounds(new LatLng(c.latitude - halfH, c.longitude - halfW),
                new LatLng(c.latitude + halfH, c.longitude + halfW))));
    }

    public void setMapType(int type) { mapType = type; }
    public int getMapType() { return mapType; }

    /**
     * Any non-null style is accepted without its JSON being parsed, unlike the Maps SDK, which
     * returns false when the style cannot be parsed.
     */
    public boolean setMapStyle(MapStyleOptions style) {
        this.style = style;
        return style != null;
    }

    public MapStyleOptions getMapStyle() { return style; }

    public void setOnMarkerClickListener(OnMarkerClickListener l) { markerClick = l; }
    public void setOnCameraIdleListener(OnCameraIdleListener l) { cameraIdle = l; }
    @Deprecated public void setOnCameraChangeListener(OnCameraChangeListener l) { cameraChange = l; }
    public void setOnPolygonClickListener(OnPolygonClickListener l) { polygonClick = l; }

    /** A tap on a visible marker of this map; false when nothing consumed it. */
    public boolean tapMarker(Marker marker) {
        // When no listener consumes the tap, this stub only returns false; the Maps SDK would then
        // center the camera on the marker and open its info window.
        if (!markers.contains(marker) || !marker.isVisible()) return false;
        return markerClick != null && markerClick.onMarkerClick(marker);
    }
}
