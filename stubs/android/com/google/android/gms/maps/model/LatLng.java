/* Stand-in for Google Maps SDK (play-services-maps) LatLng: a point in degrees. */
package com.google.android.gms.maps.model;

import java.util.Objects;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = Math.max(-90, Math.min(90, latitude));
        // Longitude is not wrapped here; the Maps SDK wraps it into -180 to 180.
        this.longitude = longitude;
    }

    @Override public boolean equals(Object o) {
        return o instanceof LatLng && ((LatLng) o).latitude == latitude && ((LatLng) o).longitude == longitude;
    }

    @Override public int hashCode() { return Objects.hash(latitude, longitude); }

    @Override public String toString() { return "lat/lng: (" + latitude + "," + longitude + ")"; }
}
