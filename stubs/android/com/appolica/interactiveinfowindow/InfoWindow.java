/* Stand-in for appolica interactive-info-window (not served by the registry) InfoWindow: a fragment shown
 * over the map at a position, offset from its marker by the marker's size.
 */
package com.appolica.interactiveinfowindow;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;

public class InfoWindow {
    private final LatLng position;
    private final MarkerSpecification markerSpec;
    private final Fragment windowFragment;

    public InfoWindow(LatLng position, MarkerSpecification markerSpec, Fragment windowFragment) {
        this.position = position;
        this.markerSpec = markerSpec;
        this.windowFragment = windowFragment;
    }

    public LatLng getPosition() { return position; }
    public MarkerSpecification getMarkerSpec() { return markerSpec; }
    public Fragment getWindowFragment() { return windowFragment; }

    public static class MarkerSpecification {
        private final int offsetX, offsetY;

        public MarkerSpecification(int offsetX, int offsetY) {
            this.offsetX = offsetX;
            this.offsetY = offsetY;
        }

        public int getOffsetX() { return offsetX; }
        public int getOffsetY() { return offsetY; }
    }
}
