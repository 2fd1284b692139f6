/* Stand-in for Google Maps SDK (play-services-maps) CameraUpdateFactory: zoom to a point, or fit bounds in the map's size less the padding. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {}

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return (from, w, h) -> new CameraPosition(target, zoom);
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return (from, w, h) -> new CameraPosition(target, from.zoom);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return (from, w, h) -> {
            // Latitude span is scaled linearly here, unlike the Maps SDK, whose Mercator
            // projection stretches latitudes away from the equator.
            double lng = Math.max(1e-9, bounds.northeast.longitude - bounds.southwest.longitude);
            double lat = Math.max(1e-9, bounds.northeast.latitude - bounds.southwest.latitude);
            double zw = Math.log(360.0 * Math.max(1, w - 2 * padding) / (256 * lng)) / Math.log(2);
            double zh = Math.log(360.0 * Math.max(1, h - 2 * padding) / (256 * lat)) / Math.log(2);
            return new CameraPosition(bounds.getCenter(), (float) Math.max(GoogleMap.MIN_ZOOM, Math.min(GoogleMap.MAX_ZOOM, Math.min(zw, zh))));
        };
    }
}
