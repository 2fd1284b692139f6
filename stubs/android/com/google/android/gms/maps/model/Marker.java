/* Stand-in for Google Maps SDK (play-services-maps) Marker: a marker the map keeps until removed. */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> owner;
    private LatLng position;
    private final String title, snippet;
    private final BitmapDescriptor icon;
    private boolean visible;
    private Object tag;

    /**
     * The anchor set on the options is not kept on this marker, unlike the Maps SDK's Marker.
     */
    public Marker(List<Marker> owner, MarkerOptions o) {
        this.owner = owner;
        position = o.position;
        title = o.title;
        snippet = o.snippet;
        icon = o.icon;
        visible = o.visible;
    }

    public LatLng getPosition() { return position; }
    public void setPosition(LatLng p) { position = p; }
    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }
    public BitmapDescriptor getIcon() { return icon; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean v) { visible = v; }
    public Object getTag() { return tag; }
    public void setTag(Object t) { tag = t; }
    public void remove() { owner.remove(this); }
}
