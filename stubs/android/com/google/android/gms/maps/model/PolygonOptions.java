/* Stand-in for Google Maps SDK (play-services-maps) PolygonOptions. */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PolygonOptions {
    final List<LatLng> points = new ArrayList<>();
    int strokeColor, fillColor;
    /**
     * Visible stays true, since this stub has no visible setter, unlike the SDK's PolygonOptions.
     */
    boolean clickable, visible = true;

    public PolygonOptions add(LatLng... p) { points.addAll(Arrays.asList(p)); return this; }
    public PolygonOptions clickable(boolean c) { clickable = c; return this; }
    public PolygonOptions strokeColor(int c) { strokeColor = c; return this; }
    public PolygonOptions fillColor(int c) { fillColor = c; return this; }
    public List<LatLng> getPoints() { return points; }
}
