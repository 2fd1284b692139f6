/* Stand-in for Google Maps SDK (play-services-maps) MarkerOptions. */
package com.google.android.gms.maps.model;

/**
 * Chained marker settings; the anchor defaults to bottom centre (0.5, 1) and visibility to true,
 * as in the Maps SDK.
 */
public final class MarkerOptions {
    LatLng position;
    String title, snippet;
    BitmapDescriptor icon;
    float anchorU = 0.5f, anchorV = 1f;
    boolean visible = true;

    public MarkerOptions position(LatLng p) { position = p; return this; }
    public MarkerOptions title(String t) { title = t; return this; }
    public MarkerOptions snippet(String s) { snippet = s; return this; }
    public MarkerOptions icon(BitmapDescriptor i) { icon = i; return this; }
    public MarkerOptions anchor(float u, float v) { anchorU = u; anchorV = v; return this; }
    public MarkerOptions visible(boolean v) { visible = v; return this; }

    public LatLng getPosition() { return position; }
    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }
    public BitmapDescriptor getIcon() { return icon; }
}
