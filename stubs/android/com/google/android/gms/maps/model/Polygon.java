/* Stand-in for Google Maps SDK (play-services-maps) Polygon: a shape the map keeps until removed. */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private final List<Polygon> owner;
    private final List<LatLng> points;
    private final int fillColor;
    private boolean visible;
    private Object tag;

    /**
     * Stroke color and clickable are not kept from the options, unlike the Maps SDK's Polygon.
     */
    public Polygon(List<Polygon> owner, PolygonOptions o) {
        this.owner = owner;
        points = new ArrayList<>(o.points);
        fillColor = o.fillColor;
        visible = o.visible;
    }

    public List<LatLng> getPoints() { return points; }
    public int getFillColor() { return fillColor; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean v) { visible = v; }
    public Object getTag() { return tag; }
    public void setTag(Object t) { tag = t; }
    public void remove() { owner.remove(this); }
}
